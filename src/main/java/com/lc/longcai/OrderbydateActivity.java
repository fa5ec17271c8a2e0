/*
 * Builds plan page 0 from the database each time its view is created. The open tasks, queried in
 * date then id order, go into a TaskAdapter whose boxes start unchecked, so clicking one marks the
 * task done and drops it from this list.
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
 * Plan page 0: the open tasks in date order; checking one marks it done.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderbydateActivity extends Fragment {
	private Context context;

	public OrderbydateActivity(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View views = inflater.inflate(R.layout.orderbydate, null);
		// A fresh service for each view; the adapter keeps it, and its click handlers write
		// through it.
		SqliteService sqlservice = new SqliteService(context);
		((ListView) views.findViewById(R.id.listviewordebydate)).setAdapter(new TaskAdapter(context, sqlservice,
				sqlservice.queryorderbydate(), new int[] { R.layout.listview, R.id.date, R.id.checkBox1a, R.id.textViewss }, false));
		return views;
	}
}
