/*
 * Stand-in for the ShareSDK share service: no platform client exists here, so initialising does
 * nothing and a platform is only its name.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
