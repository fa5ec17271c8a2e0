/*
 * Exercises the app's WebView screens, its two fragments, the JavaScript share bar and HttpManager
 * against ShopServer. Screens are built with open() or host(), which both clear the starts
 * recorded while building, so each later getNextStartedActivity sees only what the test triggered.
 * checkPage holds the web client behaviour all the screens share. callJs calls bridge methods from
 * a thread of their own, as a page's script would, then drains the main looper so that any UI work
 * the bridge posted can be checked.
 */
package com.lc.longcai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lc.comm.URLs;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.indexablelistview.IndexableListViewActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The web screens, the share bar, the two fragments and HttpManager. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	/**
	 * Links under this host load in place in checkPage, while links to other hosts go to an
	 * ACTION_VIEW start.
	 */
	static final String HOST = "http://shop-server.example/";

	/** Home's category, search, consult and compare open screens that load their pages and handle links. */
	@Test
	public void homeOpensWebScreensThatLoadTheirPagesAndHandleLinks() throws Exception {
		MainActivity home = Start.launchHome();
		home.findViewById(R.id.imageView1).performClick();
		// Each click records one start on home, and getNextStartedActivity pops them in click
		// order, so the four intents match the four buttons.
		Intent product = shadowOf(home).getNextStartedActivity();
		((EditText) home.findViewById(R.id.editText1)).setText("abc");
		home.findViewById(R.id.serwich).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		home.findViewById(R.id.m3).performClick();
		Intent consult = shadowOf(home).getNextStartedActivity();
		home.findViewById(R.id.m5).performClick();
		Intent compare = shadowOf(home).getNextStartedActivity();

		Activity a = open(ProductActivity.class, product);
		checkPage(a, a.findViewById(R.id.webview_id9), a.findViewById(R.id.progressBar9), URLs.JIUDIAN + "&city=24");
		a = open(SearchActivity.class, search);
		checkPage(a, a.findViewById(R.id.webview_id10), a.findViewById(R.id.progressBar10), URLs.Search + "?titles=abc&city=24");
		a = open(ConsultFragment.class, consult);
		checkPage(a, a.findViewById(R.id.webview_id1), a.findViewById(R.id.progressBar1), a.getString(R.string.AboutUrl));
		a = open(DuibiFragment.class, compare);
		checkPage(a, a.findViewById(R.id.webview_id5), a.findViewById(R.id.progressBar5), a.getString(R.string.DuibiUrl));
	}

	/**
	 * Only the compare page takes sms: links to the planner; the product and search pages open other
	 * hosts in the browser, away from their bridge, and Callfunction() from a page goes home.
	 */
	@Test
	public void smsOnComparePageOpensPlannerAndCallfunctionGoesHome() throws Exception {
		DuibiFragment compare = Robolectric.buildActivity(DuibiFragment.class).setup().get();
		WebView web = compare.findViewById(R.id.webview_id5);
		// Clears the starts recorded while building, so the next pop is the one the sms: link
		// causes.
		shadowOf(compare).clearNextStartedActivities();
		// True means the client handled the link itself instead of loading it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sms:10086"));
		assertEquals(MainActivitytab.class.getName(),
				shadowOf(compare).getNextStartedActivity().getComponent().getClassName());

		for (Class<? extends Activity> type : new Class[] { ProductActivity.class, SearchActivity.class }) {
			// Both extras are set, so either screen finds the URL it reads.
			Intent start = new Intent().putExtra("et1", HOST + "p").putExtra("serwich", HOST + "s");
			Activity page = open(type, start);
			WebView view = page.findViewById(type == ProductActivity.class ? R.id.webview_id9 : R.id.webview_id10);
			String shown = shadowOf(view).getLastLoadedUrl();
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/x"));
			assertEquals(Uri.parse("http://elsewhere.example/x"), shadowOf(page).getNextStartedActivity().getData());
			// The outside link is handed on, and the view keeps the page it had.
			assertEquals(shown, shadowOf(view).getLastLoadedUrl());
			// Callfunction starts MainActivity and finishes the page.
			callJs(shadowOf(view).getJavascriptInterface("javatojs"), "Callfunction");
			assertEquals(MainActivity.class.getName(),
					shadowOf(page).getNextStartedActivity().getComponent().getClassName());
			assertTrue(page.isFinishing());
		}
	}

	/** share(text, img) pops up the share bar; a platform ends in 分享失败! (stand-in), cancel closes it. */
	@Test
	public void shareBarSharesThroughOnekeyShareOrCancels() throws Exception {
		ProductActivity product = open(ProductActivity.class, new Intent().putExtra("et1", HOST + "p"));
		checkShareBar(shadowOf((WebView) product.findViewById(R.id.webview_id9)).getJavascriptInterface("javatojs"));

		Recording index = new Recording();
		// Recording is hosted as a fragment so that its showShare runs with an activity behind it.
		host(index);
		checkShareBar(index);
		// a second share shares its own text, not the first one's
		callJs(index, "share", "second", HOST + "b.png");
		latestBar().getContentView()
				.findViewById(R.id.logo_sinaweibo_btn).performClick();
		assertEquals("second", index.shared);
	}

	/** The two fragments, added by a host activity, load their pages; IndexActivity's own links and City(). */
	@Test
	public void fragmentsLoadTheirPagesAndIndexHandlesItsLinks() throws Exception {
		// Loaded inside a plain host activity, since the fragment is not an activity itself.
		LatestConcessionsFragment news = new LatestConcessionsFragment();
		Activity host = host(news);
		checkPage(host, news.getView().findViewById(R.id.webview_id3), news.getView().findViewById(R.id.progressBar3),
				host.getString(R.string.NewsUrl));

		IndexActivity index = new IndexActivity();
		host = host(index);
		WebView web = index.getView().findViewById(R.id.webview_id);
		checkPage(host, web, index.getView().findViewById(R.id.progressBar), host.getString(R.string.mainurl));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// An outside link here becomes an ACTION_VIEW intent carrying its URI.
		client.shouldOverrideUrlLoading(web, "http://elsewhere.example/x");
		Intent browser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://elsewhere.example/x"), browser.getData());
		// On this page sms: opens SetupActivity, whereas on the compare page it opens
		// MainActivitytab.
		client.shouldOverrideUrlLoading(web, "sms:10086");
		assertEquals(SetupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		callJs(shadowOf(web).getJavascriptInterface("javatojs"), "Callfunction");
		// Here Callfunction reloads the main URL instead of starting another screen.
		assertEquals(host.getString(R.string.mainurl), shadowOf(web).getLastLoadedUrl());

		// City() works through m, so it is set to a launched home screen first.
		index.m = Start.launchHome();
		callJs(index, "City");
		assertEquals(IndexableListViewActivity.class.getName(),
				shadowOf(index.m).getNextStartedActivity().getComponent().getClassName());
		assertTrue(index.m.isFinishing());
	}

	/** HttpManager fetches a stub URL's text and picture, ERROR / null for dead ones; getBitMap fits a screen. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void httpManagerFetchesTextAndPictures() throws Exception {
		ShopServer.start();
		// The Banner URL returns the file's bytes as UTF-8 text.
		assertEquals(new String(Files.readAllBytes(new File("stubs/shop/banner.json").toPath()), "UTF-8"),
				HttpManager.getStringContent(HOST + "ios.php?name_ios=Banner"));
		// An unknown path and a refused connection both give the text ERROR, not an exception.
		assertEquals("ERROR", HttpManager.getStringContent(HOST + "no.php"));
		assertEquals("ERROR", HttpManager.getStringContent("http://127.0.0.1:1/"));

		byte[] png = HttpManager.getPicContent(HOST + "images/banner1.png");
		assertArrayEquals(Files.readAllBytes(new File("stubs/shop/banner1.png").toPath()), png);
		// Missing pictures and refused connections give null rather than bytes.
		assertNull(HttpManager.getPicContent(HOST + "images/none.png"));
		assertNull(HttpManager.getPicContent("http://127.0.0.1:1/a.png"));

		Bitmap fitted = HttpManager.getBitMap(png, 120, 100); // 480 x 200 over 120 x 100: a quarter
		// 480 / 4 = 120 and 200 / 4 = 50: both sides shrink by the same factor, so the aspect
		// ratio holds.
		assertEquals(120, fitted.getWidth());
		assertEquals(50, fitted.getHeight());
	}

	/** A JavaScript-facing subclass that keeps the text it shares. */
	public static class Recording extends IndexActivity {
		/**
		 * The last text passed to showShare, read after a bar button is clicked.
		 */
		String shared;

		@Override
		public void showShare(int id, String imgUrl, String param) {
			// Recorded before delegating, so the bar still shows as it would without the override.
			shared = param;
			super.showShare(id, imgUrl, param);
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start and resume, so its page has been asked to
		// load.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(screen).clearNextStartedActivities();
		return screen;
	}

	static Activity host(Fragment fragment) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// commitNow attaches the fragment before returning, so getView() is ready for the caller.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(host).clearNextStartedActivities();
		return host;
	}

	/** The web client shape every screen shares: tel: dials, links load in place, errors and page ends. */
	static void checkPage(Activity screen, WebView web, View progress, String url) {
		// The first URL must be the page the screen opened with.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// tel: links are handled with an ACTION_DIAL for the same number.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4001234567"));
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:4001234567"), dial.getData());
		assertTrue(client.shouldOverrideUrlLoading(web, HOST + "next.php"));
		assertEquals(HOST + "next.php", shadowOf(web).getLastLoadedUrl());
		// Loading in place must not start any activity.
		assertNull(shadowOf(screen).getNextStartedActivity());

		// A load error shows the asset error page, a toast and the error background, while
		// progress stays visible.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "down", HOST + "next.php");
		assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("Sorry 网络不通...", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.wuwangluo, shadowOf(web.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Only the end of the page hides the progress bar.
		client.onPageFinished(web, url);
		assertEquals(View.GONE, progress.getVisibility());
	}

	static PopupWindow latestBar() {
		// Asks the application for the most recent PopupWindow, whichever screen showed it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void checkShareBar(Object bridge) throws Exception {
		callJs(bridge, "share", "text", HOST + "a.png");
		PopupWindow bar = latestBar();
		assertTrue(bar.isShowing());
		// OnekeyShare.show calls the callback's onError, so the bar closes and, once the looper
		// runs, the failure toast appears.
		bar.getContentView().findViewById(R.id.logo_wechat_btn).performClick();
		assertFalse(bar.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());

		callJs(bridge, "share", "text", HOST + "a.png");
		bar = latestBar();
		assertTrue(bar.isShowing());
		// Clearing toasts first lets the null check below prove that cancel posts none.
		ShadowToast.reset();
		bar.getContentView().findViewById(R.id.btn2).performClick();
		assertFalse(bar.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Calls a bridge method as the page's JavaScript would: on a thread of its own, not the main one,
	 * and from targetSdkVersion 17 only annotated ones are seen. Then lets the main thread run.
	 */
	static void callJs(final Object bridge, String name, final Object... args) throws Exception {
		// getMethods includes public inherited methods; the first match by name and argument count
		// is called.
		for (final Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				int target = RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion;
				// From targetSdkVersion 17 (JELLY_BEAN_MR1) on, a page can only reach methods
				// marked @JavascriptInterface.
				assertTrue(name, target < Build.VERSION_CODES.JELLY_BEAN_MR1 || m.isAnnotationPresent(JavascriptInterface.class));
				FutureTask<Object> call = new FutureTask<Object>(() -> m.invoke(bridge, args));
				new Thread(call, "JavaBridge").start();
				// Waits for the call; a failure inside comes back wrapped in an ExecutionException
				// and fails the test.
				call.get();
				// Runs whatever the bridge posted to the main thread, such as showing the bar or
				// starting a screen.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + name + " on " + bridge.getClass());
	}
}
