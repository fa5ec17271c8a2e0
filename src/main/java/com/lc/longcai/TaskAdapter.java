package com.lc.longcai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lc.db.SqliteService;
import com.lc.db.UserBean;

import java.util.List;

/**
 * The rows of a plan page's task list: date, check box and name. The box shows whether the
 * list holds done tasks; clicking it marks the task the other way, takes it off the list and
 * tells the list's adapter.
 */
class TaskAdapter extends BaseAdapter {
	private final Context context;
	private final SqliteService sqlservice;
	private final List<UserBean> beans;
	private final int[] row;
	private final boolean over;

	/** row: the row layout and the ids of its date, check box and name. */
	TaskAdapter(Context context, SqliteService sqlservice, List<UserBean> beans, int[] row, boolean over) {
		this.context = context;
		this.sqlservice = sqlservice;
		this.beans = beans;
		this.row = row;
		this.over = over;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(context, parent, beans.get(position), row, over, sqlservice, beans, new Runnable() {
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	static View bind(Context context, ViewGroup parent, final UserBean bean, int[] row, final boolean over,
			final SqliteService sqlservice, final List<UserBean> list, final Runnable changed) {
		View view = LayoutInflater.from(context).inflate(row[0], parent, false);
		((TextView) view.findViewById(row[1])).setText(bean.getJhdate());
		((TextView) view.findViewById(row[3])).setText(bean.getSjname());
		CheckBox box = (CheckBox) view.findViewById(row[2]);
		box.setChecked(over);
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sqlservice.updateover(bean.getId(), !over);
				list.remove(bean);
				changed.run();
			}
		});
		return view;
	}
}
