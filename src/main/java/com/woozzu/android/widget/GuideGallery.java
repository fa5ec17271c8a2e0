package com.woozzu.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.lc.longcai.MainActivity;

/**
 * The home screen's banner gallery. While a finger is on it the MainActivity's banner timer
 * waits; when the finger lifts, the activity's timeThread wakes the timer again.
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {
	private MainActivity m_iact;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setM_iact(MainActivity m_iact) {
		this.m_iact = m_iact;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (m_iact != null && m_iact.timeTaks != null) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				m_iact.timeTaks.timeCondition = false;
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				m_iact.timeFlag = false;
			}
		}
		return super.onTouchEvent(event);
	}
}
