package com.woozzu.android.util;

import java.util.Locale;

public class StringMatcher {

	/**
	 * Formats a DatePicker date as YYYY-MM-DD, the form SQLite's date functions read. The month
	 * comes zero based, as DatePicker.getMonth() gives it.
	 */
	public static String formatPickerDate(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}
}
