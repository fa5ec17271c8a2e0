package com.lc.longcai;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.longcai.entity.BannerBean;
import com.lc.longcai.hunlijie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/**
 * The app's start: with the stub shop server up, launches MainActivity as the launcher does, lets
 * the banners load, prints what the home screen shows and writes its picture to
 * target/home.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity home = launchHome();
		System.out.println(describe(home));
		File png = new File(System.getProperty("target.dir", "target"), "home.png");
		writePng(home.getWindow().getDecorView(), png);
		System.out.println("Picture of the screen: " + png);
	}

	/** Starts the stub server and MainActivity, and waits until the banners and their pictures are in. */
	static MainActivity launchHome() throws Exception {
		ShopServer.start();
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View first = home.images_ga.getSelectedView();
				return first != null && ((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap() != null;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return home;
	}

	/** Runs the main looper until the condition holds, for thirty seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	static String describe(MainActivity home) {
		StringBuilder text = new StringBuilder("Home screen\n  city: ");
		text.append(((TextView) home.findViewById(R.id.citytxt)).getText()).append('\n');
		for (BannerBean bean : home.beans) {
			text.append("  banner ").append(bean.getImgUrl()).append(" -> ")
					.append(bean.getLinkUrl().isEmpty() ? "(no link)" : bean.getLinkUrl()).append('\n');
		}
		return text.toString();
	}

	static void writePng(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
