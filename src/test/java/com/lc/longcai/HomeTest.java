/*
 * Drives MainActivity and the city list under Robolectric, starting from launchHome. It checks the
 * city shown, banners that advance only while resumed, and the city-bearing links of the banners,
 * categories and search. It also checks the bottom tabs, the exit question, the no-network toast
 * and the update download. The helpers drain and read the queue of started activities and wait for
 * a dialog or toast by its text. They detect a thread parked in wait() on the banner task by
 * scanning a JVM thread dump. The home city is 24, and the city test sets it back at the end.
 */
package com.lc.longcai;

import static com.lc.longcai.Start.launchHome;
import static com.lc.longcai.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;

import com.lc.comm.URLs;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.indexablelistview.IndexableListViewActivity;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The home screen, run from the app's start against the stub shop server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The message of the update offer; the update test finds that dialog by comparing against this
	 * text.
	 */
	static final String UPDATE = "\u65b0\u7248\u672c2.0\uff1a\u66f4\u591a\u5546\u5bb6\u4e0e\u5a5a\u793c\u653b\u7565";

	/** Clears the started-activity queue, clicks the view and returns what it started. */
	static Intent click(Activity activity, int id) {
		// The empty loop drains activities started earlier, so the value returned is the one this
		// click started, or null if it started none.
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		activity.findViewById(id).performClick();
		// Idling the main looper runs anything the click posted before the queue is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Waits for the shown alert dialog with this message. */
	static AlertDialog dialog(final String message) throws Exception {
		final AlertDialog[] found = new AlertDialog[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// All shown dialogs are searched. ProgressDialog is itself an AlertDialog, so it
				// is excluded to match only a question with buttons.
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
							&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
						found[0] = (AlertDialog) d;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast counts, so an older toast with the same text does not end
				// the wait early.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** True while a thread waits in wait() on this object. */
	static boolean waitingOn(Object lock) {
		for (ThreadInfo t : ManagementFactory.getThreadMXBean().dumpAllThreads(false, false)) {
			LockInfo l = t.getLockInfo();
			// The identity hash ties the waiting thread to this exact object. A thread blocked
			// entering a synchronized block is BLOCKED rather than WAITING, so it does not count.
			if (t.getThreadState() == Thread.State.WAITING && l != null && l.getIdentityHashCode() == System.identityHashCode(lock)) {
				return true;
			}
		}
		return false;
	}

	static Callable<Boolean> advancedFrom(final MainActivity home, final int position) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Comparing with greater-than sees an advance however many steps the gallery
				// moved.
				return home.images_ga.getSelectedItemPosition() > position;
			}
		};
	}

	@Test
	public void startShowsCityAndBannersThatAdvanceOnlyWhileResumed() throws Exception {
		final MainActivity home = launchHome();
		assertEquals("\u54c8\u5c14\u6ee8", ((TextView) home.findViewById(R.id.citytxt)).getText().toString());
		// The stub server's banner list holds three entries.
		assertEquals(3, home.beans.size());
		waitFor(advancedFrom(home, home.images_ga.getSelectedItemPosition()));

		// Pausing must park the banner task in wait(). The test waits for that before reading the
		// position.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return waitingOn(home.timeTaks);
			}
		});
		// Idling first runs any advance already posted before the task parked. The second idle
		// then proves that nothing more moves while it waits.
		shadowOf(Looper.getMainLooper()).idle();
		int paused = home.images_ga.getSelectedItemPosition();
		assertTrue(waitingOn(home.timeTaks));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(paused, home.images_ga.getSelectedItemPosition());

		// Resuming must wake the task, seen as the position moving past the one read while paused.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
		waitFor(advancedFrom(home, paused));

		// Closed while paused: the waiting banner task is let go and the timer stops.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
		waitFor(() -> waitingOn(home.timeTaks));
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
		// Destroying must release the thread waiting on the task.
		waitFor(() -> !waitingOn(home.timeTaks));
		try {
			// The test counts an IllegalStateException from schedule as proof that the timer was
			// stopped.
			home.autoGallery.schedule(home.new ImageTimerTask(), 0);
			fail("the banner timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void bannerTapOpensItsLinkButNotAnEmptyOne() throws Exception {
		MainActivity home = launchHome();
		// Positions 3 to 5 map to banners 0 to 2 by position % 3. Banner 1's link is empty and
		// marked null here, so position 4 (4 % 3 = 1) must start nothing.
		String[] links = { home.beans.get(0).getLinkUrl(), null, home.beans.get(2).getLinkUrl() };
		assertEquals("", home.beans.get(1).getLinkUrl());
		// Starting at 3 rather than 0 checks that positions past the banner count wrap onto the
		// right banner.
		for (int position = 3; position < 6; position++) {
			while (shadowOf(home).getNextStartedActivity() != null) {
			}
			home.images_ga.performItemClick(home.images_ga.getSelectedView(), position, position);
			Intent started = shadowOf(home).getNextStartedActivity();
			if (links[position % 3] == null) {
				assertNull(started);
			} else {
				assertEquals(ProductActivity.class.getName(), target(started));
				assertEquals(links[position % 3], started.getStringExtra("et1"));
			}
		}
	}

	@Test
	public void categoriesOpenTheirPagesForTheCityAndTheSecretaryOpensSetup() throws Exception {
		MainActivity home = launchHome();
		int[] ids = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView6, R.id.imageView7,
				R.id.imageView8, R.id.imageView9 };
		// ids and urls pair index for index. imageView5 is left out because it opens SetupActivity
		// instead.
		String[] urls = { URLs.JIUDIAN, URLs.SHEYING, URLs.MIYUE, URLs.LIYI, URLs.QITA, URLs.GENZHUANG, URLs.ZUANJIE, URLs.YONGCHE };
		for (int i = 0; i < ids.length; i++) {
			Intent started = click(home, ids[i]);
			assertEquals(ProductActivity.class.getName(), target(started));
			// The home city's id is appended to each category address as &city=24.
			assertEquals(urls[i] + "&city=24", started.getStringExtra("et1"));
			assertTrue(urls[i], urls[i].startsWith("http://shop-server.example/product.php?cid="));
		}
		assertEquals(SetupActivity.class.getName(), target(click(home, R.id.imageView5)));
	}

	@Test
	public void searchOpensSearchPageAndEmptySearchNothing() throws Exception {
		MainActivity home = launchHome();
		EditText text = (EditText) home.findViewById(R.id.editText1);
		text.setText("\u5a5a\u7eb1");
		Intent started = click(home, R.id.serwich);
		assertEquals(SearchActivity.class.getName(), target(started));
		// The search text goes into titles as UTF-8 percent escapes, followed by the city id.
		assertEquals(URLs.Search + "?titles=%E5%A9%9A%E7%BA%B1&city=24", started.getStringExtra("serwich"));
		text.setText("");
		// An empty search field starts nothing.
		assertNull(click(home, R.id.serwich));
	}

	@Test
	public void pickedCityIsShownAndUsedInLinks() throws Exception {
		MainActivity home = launchHome();
		Intent list = click(home, R.id.txtcity);
		assertEquals(IndexableListViewActivity.class.getName(), target(list));
		// Opening the city list finishes home.
		assertTrue(home.isFinishing());
		IndexableListViewActivity cities = Robolectric.buildActivity(IndexableListViewActivity.class, list).setup().get();
		final ListView view = (ListView) cities.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The stub server lists four cities. Waiting on the count lets the asynchronous
				// request finish first.
				return view.getCount() == 4;
			}
		});
		assertEquals("\u54c8\u5c14\u6ee8", view.getItemAtPosition(0));
		assertEquals("\u5317\u4eac", view.getItemAtPosition(1));
		// Tapping position 1 must start home with that city's id, 1.
		view.performItemClick(null, 1, 1);
		Intent picked = shadowOf(cities).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), target(picked));
		assertEquals(1, picked.getIntExtra("cityid", -1));
		assertTrue(cities.isFinishing());
		try {
			// The picked city, and a later start without extras (home from a shop page), show and use it.
			for (Intent intent : new Intent[] { picked, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class) }) {
				MainActivity beijing = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
				assertEquals("\u5317\u4eac", ((TextView) beijing.findViewById(R.id.citytxt)).getText().toString());
				// The same category address now ends in &city=1.
				assertEquals(URLs.JIUDIAN + "&city=1", click(beijing, R.id.imageView1).getStringExtra("et1"));
				((EditText) beijing.findViewById(R.id.editText1)).setText("\u5a5a\u7eb1");
				assertEquals(URLs.Search + "?titles=%E5%A9%9A%E7%BA%B1&city=1", click(beijing, R.id.serwich).getStringExtra("serwich"));
			}
		} finally {
			// Starting home with city 24 and its name sets the city back for later tests. As the
			// loop shows, a start without extras keeps the last city.
			Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cityid", 24).putExtra("cityname", "\u54c8\u5c14\u6ee8")).setup();
		}
	}

	@Test
	public void tabsOpenTheirScreensAndLightTheChosenOne() throws Exception {
		MainActivity home = launchHome();
		int[] tabs = { R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5 };
		int[] icons = { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5 };
		int[] texts = { R.id.mtext1, R.id.mtext2, R.id.mtext3, R.id.mtext4, R.id.mtext5 };
		int[] lit = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e };
		int[] dim = { R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.d1, R.drawable.e1 };
		// Tab 4 opens no screen; it dials a number, checked by action and data instead.
		String[] screens = { MainActivity.class.getName(), SetupActivity.class.getName(), ConsultFragment.class.getName(), null,
				DuibiFragment.class.getName() };
		for (int i = 0; i < tabs.length; i++) {
			Intent started = click(home, tabs[i]);
			if (screens[i] == null) {
				assertEquals(Intent.ACTION_DIAL, started.getAction());
				assertEquals("tel:045100000000", started.getDataString());
			} else {
				assertEquals(screens[i], target(started));
			}
			// After each click, only the clicked tab shows its lit drawable and white text; every
			// other tab is dim, with #cccccc text.
			for (int j = 0; j < tabs.length; j++) {
				ImageView icon = (ImageView) home.findViewById(icons[j]);
				assertEquals(i == j ? lit[j] : dim[j], shadowOf(icon.getDrawable()).getCreatedFromResId());
				assertEquals(i == j ? Color.WHITE : Color.parseColor("#cccccc"),
						((TextView) home.findViewById(texts[j])).getCurrentTextColor());
			}
		}
	}

	@Test
	public void backAsksAndOnlyConfirmFinishes() throws Exception {
		MainActivity home = launchHome();
		String question = "\u786e\u5b9a\u8981\u9000\u51fa\u5417?";
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = dialog(question);
		// The positive button keeps home open and only the negative one finishes it, so the test
		// checks both their texts and their effects.
		assertEquals("\u53d6\u6d88", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ask = dialog(question);
		assertEquals("\u786e\u5b9a", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void withoutNetworkAToastSaysSo() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, starting MainActivity shows the error toast, read right after
		// setup.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u8fde\u63a5\u60a8\u7684\u7f51\u7edc", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateDownloadsButRejectsAnUnsignedFileAndNeedsStorage() throws Exception {
		// With storage mounted the download runs, but the served file is refused. The result is a
		// failure toast, no progress dialog left showing and no updata.apk left on storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity home = launchHome();
		dialog(UPDATE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d.isShowing() && d instanceof ProgressDialog);
		}
		assertFalse(new java.io.File(Environment.getExternalStorageDirectory(), "updata.apk").exists());

		// With storage removed, accepting the update ends in its own toast instead of a download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog(UPDATE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("SD\u5361\u4e0d\u53ef\u7528");
	}
}
