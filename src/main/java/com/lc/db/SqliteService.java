package com.lc.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The planner's tasks in UserSqlite's usertable. A task is done when aover is "1" and open while
 * it is "" as inserted.
 */
public class SqliteService {
	public static final String OVER = "1";

	private final UserSqlite helper;

	public SqliteService(Context context) {
		helper = new UserSqlite(context);
	}

	/**
	 * The wedding date, the date of the last task; the literal "" while no plan is saved, which
	 * callers test with ==.
	 */
	public String querysqlmr() {
		Cursor c = helper.getReadableDatabase().rawQuery("select jhdate from usertable order by id desc limit 1", null);
		try {
			return c.moveToFirst() ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	public void deletesql() {
		helper.getWritableDatabase().execSQL("delete from usertable");
	}

	public void execSQLa(String sql) {
		helper.getWritableDatabase().execSQL(sql);
	}

	/**
	 * Dates task id the given number of days before date. Callers pass the date as a quoted SQL
	 * literal, '2027-10-01'; the quotes are dropped and the value bound.
	 */
	public void updatesqlsqldate(int id, String date, int days) {
		String plain = date.startsWith("'") && date.endsWith("'") && date.length() > 1 ? date.substring(1, date.length() - 1) : date;
		helper.getWritableDatabase().execSQL("update usertable set jhdate=date(?, ?) where id=?",
				new Object[] { plain, "-" + days + " days", id });
	}

	/** Open tasks in date order. */
	public List<UserBean> queryorderbydate() {
		return query("aover<>? order by jhdate, id", OVER);
	}

	/** Done tasks in date order. */
	public List<UserBean> queryover() {
		return query("aover=? order by jhdate, id", OVER);
	}

	/** The types of the open tasks, each with its name, in type order. */
	public List<Group> querytypes() {
		List<Group> groups = new ArrayList<Group>();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"select atype, max(typename) from usertable where aover<>? group by atype order by atype", new String[] { OVER });
		try {
			while (c.moveToNext()) {
				Group g = new Group();
				g.setAtype(c.getInt(0));
				g.setTypename(c.getString(1));
				groups.add(g);
			}
		} finally {
			c.close();
		}
		return groups;
	}

	/** Open tasks of one type in date order. */
	public List<UserBean> querybytype(int atype) {
		return query("aover<>? and atype=? order by jhdate, id", OVER, String.valueOf(atype));
	}

	/** Marks task id done, or open again. */
	public void updateover(String id, boolean over) {
		helper.getWritableDatabase().execSQL("update usertable set aover=? where id=?", new Object[] { over ? OVER : "", id });
	}

	private List<UserBean> query(String where, String... args) {
		List<UserBean> beans = new ArrayList<UserBean>();
		Cursor c = helper.getReadableDatabase().rawQuery(
				"select id, jhdate, sjname, aover, atype, typename, atimes from usertable where " + where, args);
		try {
			while (c.moveToNext()) {
				UserBean bean = new UserBean(c.getString(1), c.getString(2), c.getString(3), c.getInt(4), c.getString(5), c.getInt(6));
				bean.setId(c.getString(0));
				beans.add(bean);
			}
		} finally {
			c.close();
		}
		return beans;
	}
}
