/*
 * Stand-in for ShareSDK's one-key share: it keeps what the caller sets, and since no platform
 * client exists here, show() reports onError to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private String imageUrl;
	private String text;
	private String platform;
	private boolean silent;
	private PlatformActionListener callback;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		if (callback != null) {
			Platform target = ShareSDK.getPlatform(context, platform);
			callback.onError(target, 0, new IllegalStateException("no " + platform + " client to share \"" + text + "\""));
		}
	}
}
