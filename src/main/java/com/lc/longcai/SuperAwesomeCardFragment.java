/*
 * Builds one page of a tabbed pager. newInstance stores the page index in the arguments, onCreate
 * reads it back, and onCreateView hands view creation to one of four helper classes picked by that
 * index.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SuperAwesomeCardFragment extends Fragment {

	private static final String ARG_POSITION = "position";

	private View view;
	private int position;

	/**
	 * The index goes into the arguments Bundle rather than a field, so it is still there when the
	 * framework recreates the fragment.
	 */
	public static SuperAwesomeCardFragment newInstance(int position) {
		SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires that the fragment was built through newInstance; otherwise getArguments has no
		// position.
		position = getArguments().getInt(ARG_POSITION);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Indexes 0 to 3 go to OrderbydateActivity, OrderbytypeActivity, OverActivity and
		// setdateActivity; each gets the host activity.
		if (position == 0) {
			view = (new OrderbydateActivity(getActivity())).onCreateView(
					inflater, container, savedInstanceState);
			return view;
		} else if (position == 1) {
			view = (new OrderbytypeActivity(getActivity())).onCreateView(
					inflater, container, savedInstanceState);
			return view;
		}  else if (position == 2) {
			view = (new OverActivity(getActivity())).onCreateView(
					inflater, container, savedInstanceState);
			return view;
		} else if (position == 3) {
			view = (new setdateActivity(getActivity())).onCreateView(inflater,
					container, savedInstanceState);
			return view;
		}
		// Any other index returns the view field as it is, which is null on first creation.
		return view;

	}
}
