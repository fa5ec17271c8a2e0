/*
 * Builds plan page 1 from the database when its view is created. It reads the types of the open
 * tasks, then each type's open tasks, into two lists kept index for index, so children.get(i)
 * holds the tasks of groups.get(i). The expandable list's adapter takes headers from groups and
 * rows from children. Each row is bound by TaskAdapter.bind with an unchecked box, so a click
 * marks the task done, removes it from its group's list and redraws.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lc.db.Group;
import com.lc.db.SqliteService;
import com.lc.db.UserBean;
import com.lc.longcai.hunlijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plan page 1: the open tasks grouped by type, each group headed by the type's name; checking a
 * task marks it done.
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class OrderbytypeActivity extends Fragment {
	// The row layout and the ids of its date, check box and name, in the order TaskAdapter.bind
	// reads them.
	private static final int[] ROW = { R.layout.listviewtype, R.id.textViewdatetype, R.id.checkBox1type, R.id.textViewsstype };
	private Context context;
	private SqliteService sqlservice;
	private List<Group> groups;
	private final List<List<UserBean>> children = new ArrayList<List<UserBean>>();

	public OrderbytypeActivity(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View views = inflater.inflate(R.layout.orderbytype, null);
		sqlservice = new SqliteService(context);
		groups = sqlservice.querytypes();
		// One querybytype per group, in the order querytypes returned them, keeps children aligned
		// with groups.
		for (Group group : groups) {
			children.add(sqlservice.querybytype(group.getAtype()));
		}
		((ExpandableListView) views.findViewById(R.id.expandablelisttype)).setAdapter(new TypeAdapter());
		return views;
	}

	private class TypeAdapter extends BaseExpandableListAdapter {
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Only the child list shrinks when a task is checked off. A group whose last task is
			// done keeps its header, with zero rows, until the view is built again.
			return children.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.group, parent, false);
			((TextView) view.findViewById(R.id.group)).setText(groups.get(groupPosition).getTypename());
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			List<UserBean> list = children.get(groupPosition);
			// The group's own list is passed in, so the click's remove takes the task out of this
			// group, and notifyDataSetChanged redraws the counts.
			return TaskAdapter.bind(context, parent, list.get(childPosition), ROW, false, sqlservice, list, new Runnable() {
				public void run() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
}
