/*
 * Drives the wedding planner through Robolectric as a user would: every test starts from the home
 * screen through Start.launchHome, picks a wedding date in SetupActivity, then checks
 * MainActivitytab's four pager pages against the SQLite task table behind them. The helpers share
 * two fields, home and tabs, which plan() fills in that order; tasks() needs home set before it
 * can open the database. started() takes starts off an activity's recorded queue and clears it, so
 * the next check sees only new starts. Row clicks and page changes idle the main looper so the
 * adapters redraw before the assertions read them.
 */
package com.lc.longcai;

import static com.lc.longcai.Start.launchHome;
import static com.lc.longcai.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.db.SqliteService;
import com.lc.db.UserBean;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.util.StringMatcher;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The wedding planner, each run from the app's start as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PlannerTest {
	/**
	 * Set by plan() or directly by a test; tasks() builds its SqliteService on it, so it must be
	 * assigned first.
	 */
	private MainActivity home;
	/**
	 * The plan screen built in plan(); page() looks up the pager on it, so page() before plan()
	 * dereferences null.
	 */
	private MainActivitytab tabs;

	private static void idle() {
		// Runs the tasks already queued on the main looper without moving the clock on, so delayed
		// work stays pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity just started by from, which must be cls; forgets the earlier ones. */
	private static Intent started(Activity from, Class<?> cls) {
		// Pops the oldest recorded start; if there is none, intent is null and getComponent
		// throws, failing the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Drops any later starts too, so a following started() on the same activity sees only
		// starts made after this point.
		shadowOf(from).clearNextStartedActivities();
		return intent;
	}

	/** From the start on an empty table: tab m2, pick the date, press imgbtnmerry; returns the plan tabs. */
	private MainActivitytab plan(int year, int month, int day) throws Exception {
		// Requires an empty task table, because m2 opens SetupActivity only then; with a plan
		// saved it opens MainActivitytab instead.
		home = launchHome();
		home.findViewById(R.id.m2).performClick();
		final SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, started(home, SetupActivity.class)).setup().get();
		((DatePicker) setup.findViewById(R.id.datePicker1)).updateDate(year, month, day);
		// The picker month is zero-based, so plan(2027, 9, 1) picks 1 October 2027, the date
		// assertPlan is then given.
		setup.findViewById(R.id.imgbtnmerry).performClick();
		// The save finishes off the main thread (the rebuild test holds it with a latch), so this
		// pumps the looper until the next start is recorded.
		waitFor(() -> shadowOf(setup).peekNextStartedActivity() != null);
		assertTrue(setup.isFinishing());
		tabs = Robolectric.buildActivity(MainActivitytab.class, started(setup, MainActivitytab.class)).setup().get();
		// Lets the first page's list fill before the caller reads it.
		idle();
		return tabs;
	}

	/** All tasks, open and done, by id (1..86). */
	private List<UserBean> tasks() {
		SqliteService db = new SqliteService(home);
		// Open tasks first, then the done ones.
		List<UserBean> all = new ArrayList<UserBean>(db.queryorderbydate());
		all.addAll(db.queryover());
		// Sorting by numeric id undoes that split; with ids 1..86, index i holds id i+1 whether or
		// not it is done, so get(23) is id 24.
		all.sort((a, b) -> Integer.parseInt(a.getId()) - Integer.parseInt(b.getId()));
		return all;
	}

	private void page(int position) {
		((ViewPager) tabs.findViewById(R.id.pager)).setCurrentItem(position, false);
		idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks the check box of a list row and lets the list redraw. */
	private static void click(View row, int box) {
		row.findViewById(box).performClick();
		idle();
	}

	/** Asserts the plan holds 86 open tasks, each dated its day count before the wedding; returns them. */
	private List<UserBean> assertPlan(LocalDate wedding) {
		List<UserBean> all = tasks();
		assertEquals(86, all.size());
		for (UserBean task : all) {
			// jhdate must be the wedding minus atimes days in yyyy-MM-dd; for 2027-10-01 and
			// atimes 730 that is 2025-10-01, with no 29 February in between.
			assertEquals("id " + task.getId(), wedding.minusDays(task.getAtimes()).toString(), task.getJhdate());
			// An empty aover means open; the tests below see "1" once a task is checked.
			assertEquals("", task.getAover());
		}
		return all;
	}

	/**
	 * Each page's row layout uses its own ids for the date, check box and name, so the caller
	 * passes them.
	 */
	private static void assertRow(View row, int date, int box, int name, UserBean task, boolean checked) {
		assertEquals(task.getJhdate(), text(row, date));
		assertEquals(task.getSjname(), text(row, name));
		assertEquals(checked, ((CheckBox) row.findViewById(box)).isChecked());
	}

	@Test
	public void setupDatesAll86TasksBackFromTheWeddingAndOpensThePlan() throws Exception {
		plan(2027, 9, 1);
		List<UserBean> all = assertPlan(LocalDate.of(2027, 10, 1));
		assertEquals("2025-10-01", all.get(0).getJhdate());
		assertEquals(730, (int) all.get(0).getAtimes());
		// Index 84 is two days before the wedding, and index 85 is the wedding day itself, with
		// atimes 0.
		assertEquals("2027-09-29", all.get(84).getJhdate());
		assertEquals("举行婚礼", all.get(85).getSjname());
		assertEquals("2027-10-01", all.get(85).getJhdate());
		// querysqlmr reads back the wedding date that was saved.
		assertEquals("2027-10-01", new SqliteService(home).querysqlmr());

		// Rebuilt (turned) while it works: the dialog goes with the old screen, and the plan still opens.
		ActivityController<SetupActivity> turned = Robolectric.buildActivity(SetupActivity.class).setup();
		final SetupActivity old = turned.get();
		final CountDownLatch working = new CountDownLatch(1);
		// Holding execSQLa on the latch keeps the save running, so the progress dialog is still up
		// when the screen is rebuilt.
		old.sqlservice = new SqliteService(old) {
			@Override
			public void execSQLa(String sql) {
				try {
					working.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				super.execSQLa(sql);
			}
		};
		old.findViewById(R.id.imgbtnmerry).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Destroys old and builds a new SetupActivity; the progress dialog must close with the old
		// window.
		turned.recreate();
		assertFalse(progress.isShowing());
		// Releasing the latch lets the save end; the next start is then recorded on old, the
		// destroyed instance.
		working.countDown();
		waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
		started(old, MainActivitytab.class);
	}

	@Test
	public void plannerEntriesOpenSetupOnAnEmptyTableAndThePlanAfter() throws Exception {
		home = launchHome();
		// The table is still empty here, so imageView5 goes to setup just as m2 does.
		home.findViewById(R.id.imageView5).performClick();
		started(home, SetupActivity.class);
		plan(2027, 9, 1);
		// Once plan() has saved tasks, both entries go straight to the plan.
		home.findViewById(R.id.m2).performClick();
		started(home, MainActivitytab.class);
		home.findViewById(R.id.imageView5).performClick();
		started(home, MainActivitytab.class);
	}

	@Test
	public void planHasFourTitledPages() throws Exception {
		plan(2027, 9, 1);
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		String[] titles = { "按日期", "按类型", "已完成", "设置日期" };
		int[] content = { R.id.listviewordebydate, R.id.expandablelisttype, R.id.listviewover, R.id.datePicker1 };
		for (int i = 0; i < 4; i++) {
			page(i);
			// Child 1 of the tab strip is taken as the title of the current page.
			TextView shown = (TextView) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(1);
			assertEquals(titles[i], shown.getText().toString());
			assertTrue(titles[i], tabs.findViewById(content[i]).isShown());
		}
		// Read from the decor view, since this label is not inside any single page.
		assertEquals("重新设置婚期", text(tabs.getWindow().getDecorView(), R.id.textView2press));
	}

	@Test
	public void byDateListsOpenTasksInDateOrderAndCheckingMarksDone() throws Exception {
		plan(2027, 9, 1);
		ListView list = (ListView) tabs.findViewById(R.id.listviewordebydate);
		assertEquals(86, list.getAdapter().getCount());
		// An empty string sorts before every date, so the first row always passes.
		String last = "";
		for (int i = 0; i < 86; i++) {
			String date = ((UserBean) list.getAdapter().getItem(i)).getJhdate();
			// String order is date order here only because the dates are zero-padded yyyy-MM-dd.
			assertTrue(date + " after " + last, date.compareTo(last) >= 0);
			last = date;
		}
		UserBean first = tasks().get(0);
		assertRow(list.getChildAt(0), R.id.date, R.id.checkBox1a, R.id.textViewss, first, false);
		// Checking removes the row from the open list: 86 becomes 85 and the next task moves to
		// the top.
		click(list.getChildAt(0), R.id.checkBox1a);
		assertEquals(85, list.getAdapter().getCount());
		assertEquals("男方准备彩礼", text(list.getChildAt(0), R.id.textViewss));
		assertEquals("1", tasks().get(0).getAover());
	}

	@Test
	public void doneAndUndoneRoundTripBetweenThePages() throws Exception {
		plan(2027, 9, 1);
		UserBean first = tasks().get(0);
		// Each switch between pages 0 and 2 goes through page 1, the neighbouring page.
		page(1);
		page(0);
		click(((ListView) tabs.findViewById(R.id.listviewordebydate)).getChildAt(0), R.id.checkBox1a);
		page(1);
		page(2);
		ListView over = (ListView) tabs.findViewById(R.id.listviewover);
		assertEquals(1, over.getAdapter().getCount());
		assertRow(over.getChildAt(0), R.id.textViewover, R.id.checkBox1over, R.id.textViewssover, first, true);
		// Unchecking on the done page moves the task back: done drops to 0, open returns to 86,
		// and aover is cleared.
		click(over.getChildAt(0), R.id.checkBox1over);
		assertEquals(0, over.getAdapter().getCount());
		page(1);
		page(0);
		ListView open = (ListView) tabs.findViewById(R.id.listviewordebydate);
		assertEquals(86, open.getAdapter().getCount());
		assertRow(open.getChildAt(0), R.id.date, R.id.checkBox1a, R.id.textViewss, first, false);
		assertEquals("", tasks().get(0).getAover());
	}

	@Test
	public void byTypeGroupsOpenTasksUnderTheirTypeNameAndCheckingMarksDone() throws Exception {
		plan(2027, 9, 1);
		page(1);
		ExpandableListView list = (ExpandableListView) tabs.findViewById(R.id.expandablelisttype);
		assertEquals(15, list.getExpandableListAdapter().getGroupCount());
		int children = 0;
		for (int g = 0; g < 15; g++) {
			children += list.getExpandableListAdapter().getChildrenCount(g);
		}
		// The 15 groups together hold all 86 open tasks.
		assertEquals(86, children);
		list.expandGroup(0);
		idle();
		// With group 0 expanded, list child 0 is its header and child 1 its first task.
		assertEquals("住宿", text(list.getChildAt(0), R.id.group));
		// Id 24 is checked to be of type 1.
		UserBean hotel = tasks().get(23);
		assertEquals(1, (int) hotel.getAtype());
		View row = list.getChildAt(1);
		assertRow(row, R.id.textViewdatetype, R.id.checkBox1type, R.id.textViewsstype, hotel, false);
		click(row, R.id.checkBox1type);
		// Once checked, the task leaves its group and one task is left under group 0.
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("1", tasks().get(23).getAover());
		page(2);
		ListView over = (ListView) tabs.findViewById(R.id.listviewover);
		assertEquals(1, over.getAdapter().getCount());
		assertEquals(hotel.getSjname(), text(over.getChildAt(0), R.id.textViewssover));
	}

	@Test
	public void setDateRegeneratesThePlanOnConfirmAndReselectChangesNothing() throws Exception {
		plan(2027, 9, 1);
		// Marks id 5 done straight in the database, to see whether regenerating keeps it.
		new SqliteService(home).updateover("5", true);
		page(3);
		((DatePicker) tabs.findViewById(R.id.datePicker1)).updateDate(2028, 2, 1);
		tabs.findViewById(R.id.imgbtnmerry).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定选择日期了吗?", shadowOf(ask).getMessage().toString());
		// Positive leaves the plan as it was: no new dialog, the wedding stays 2027-10-01 and id 5
		// stays done.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("2027-10-01", tasks().get(85).getJhdate());
		assertEquals("1", tasks().get(4).getAover());

		tabs.findViewById(R.id.imgbtnmerry).performClick();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// Negative is the button that regenerates the plan, reporting with a new dialog once done.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		final AlertDialog asked = ask;
		waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			return latest != asked && latest.isShowing() && "设置完成！".equals(String.valueOf(shadowOf(latest).getMessage()));
		});
		List<UserBean> all = assertPlan(LocalDate.of(2028, 3, 1));
		// Two days before 1 March 2028 crosses the leap day: 03-01, 02-29, 02-28.
		assertEquals("2028-02-28", all.get(84).getJhdate());
		page(2);
		// Regenerating reopens every task, id 5 included, so the done page is empty.
		assertEquals(0, ((ListView) tabs.findViewById(R.id.listviewover)).getAdapter().getCount());
	}

	@Test
	public void dateRuleZeroBasedMonthPaddedAndDaysBackAcrossLeapDay() throws Exception {
		home = launchHome();
		// Adds one to the zero-based month and pads it: (2028, 2, 1) gives 2028-03-01.
		assertEquals("2028-03-01", StringMatcher.formatPickerDate(2028, 2, 1));
		SqliteService db = new SqliteService(home);
		// Id 86 is seeded by hand with atimes 0, so the update below has a row to date.
		db.execSQLa("insert into usertable(id,jhdate,sjname,aover,atype,typename,atimes) values(86,date(),'举行婚礼','',15,'',0)");
		// The date goes in as a quoted SQL literal; the last argument counts days back, so 1 from
		// 2028-03-01 lands on the leap day 2028-02-29.
		db.updatesqlsqldate(86, "'" + StringMatcher.formatPickerDate(2028, 2, 1) + "'", 1);
		assertEquals("2028-02-29", db.querysqlmr());
		// Zero days back keeps the date as given, with month 0 padded to 01.
		db.updatesqlsqldate(86, "'" + StringMatcher.formatPickerDate(2027, 0, 5) + "'", 0);
		assertEquals("2027-01-05", db.querysqlmr());
		// With the table emptied, querysqlmr gives back the empty string, the same value it is
		// checked against.
		db.deletesql();
		assertSame("", db.querysqlmr());
	}
}
