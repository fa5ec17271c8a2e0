/*
 * Checks that the home screen, launched through Start.launchHome with ShopServer running, shows
 * the expected city text and the three banners the server sends.
 */
package com.lc.longcai;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lc.longcai.hunlijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void homeComesUpWithTheCityAndTheStubServersBanners() throws Exception {
		MainActivity home = Start.launchHome();

		assertEquals("\u54c8\u5c14\u6ee8", ((TextView) home.findViewById(R.id.citytxt)).getText().toString());
		assertEquals(3, home.beans.size());
		assertEquals("http://shop-server.example/images/banner1.png", home.beans.get(0).getImgUrl());
		assertEquals("http://shop-server.example/product.php?cid=1&id=101", home.beans.get(0).getLinkUrl());
		// An empty link, which Start.describe prints as "(no link)".
		assertEquals("", home.beans.get(1).getLinkUrl());
	}
}
