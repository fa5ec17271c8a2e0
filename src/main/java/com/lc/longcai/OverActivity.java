/*
 * Builds plan page 2 from the database each time its view is created. The done tasks in date order
 * go into a TaskAdapter with every box checked, so clicking one opens the task again and drops it
 * from this list.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;

/**
 * Plan page 2: the done tasks in date order; unchecking one opens it again.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class OverActivity extends Fragment {
	private Context context;

	public OverActivity(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View views = inflater.inflate(R.layout.over, null);
		// The adapter keeps this service; the final true argument checks the boxes and makes a
		// click reopen a task.
		SqliteService sqlservice = new SqliteService(context);
		((ListView) views.findViewById(R.id.listviewover)).setAdapter(new TaskAdapter(context, sqlservice,
				sqlservice.queryover(), new int[] { R.layout.listviewover, R.id.textViewover, R.id.checkBox1over, R.id.textViewssover }, true));
		return views;
	}
}
