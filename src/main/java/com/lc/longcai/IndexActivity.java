/*
 * Shows the app's main page in a WebView and exposes this fragment to the page's JavaScript as
 * "javatojs". The page can reload itself through Callfunction, ask the host activity to move
 * through City, and open a share menu through share. Link clicks go through MyWebViewClient: tel:
 * links open the dialer, sms: links open SetupActivity or MainActivitytab depending on a value
 * read from SqliteService, links on the main page's host stay in the WebView, and anything else
 * goes to an external app. Share results from ShareSDK arrive as PlatformActionListener callbacks
 * and become toasts through a Handler.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.indexablelistview.IndexableListViewActivity;

import java.util.HashMap;

@SuppressLint({ "NewApi", "JavascriptInterface" })
public class IndexActivity extends Fragment implements PlatformActionListener {

	SqliteService sqlservice;
	// Not assigned in this class; City() calls m.move(), so the host activity must set this field
	// before the page can call City.
	public MainActivity m;

	ProgressBar progressBar;
	// Created on the first share request and reused afterwards; only its content view is replaced
	// on later requests.
	private PopupWindow window = null;

	WebView myWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contactsLayout = inflater.inflate(R.layout.activity_main,
				container, false);
		ShareSDK.initSDK(getActivity());
		sqlservice = new SqliteService(contactsLayout.getContext());

		myWebView = (WebView) contactsLayout.findViewById(R.id.webview_id);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setLoadsImagesAutomatically(true);
		// Only methods marked @JavascriptInterface are reachable from the page, under the name
		// "javatojs".
		myWebView.addJavascriptInterface(this, "javatojs");
		myWebView.setBackgroundColor(Color.TRANSPARENT);

		progressBar = (ProgressBar) contactsLayout
				.findViewById(R.id.progressBar);
		String mainurl = getResources().getString(R.string.mainurl);

		myWebView.loadUrl(mainurl);
		myWebView.requestFocus();
		myWebView.setWebViewClient(new MyWebViewClient());

		return contactsLayout;
	}

	@JavascriptInterface
	public void Callfunction() {

		final String mainurl = getResources().getString(R.string.mainurl);

		// js在后台线程调用，webview只能在主线程操作
		myWebView.post(new Runnable() {
			@Override
			public void run() {
				myWebView.loadUrl(mainurl);
			}
		});

	}

	// Runs on the JavaScript bridge thread and calls straight into the host activity through m.
	@JavascriptInterface
	public void City() {
		m.move();

	}

	// Every override returns true, so the WebView never navigates by itself; only the same-host
	// branch loads a URL into it explicitly.
	private class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.indexOf("tel:") == 0) {
				// Strips the "tel:" prefix and rebuilds the Uri, so the dialer opens with the
				// number prefilled rather than placing a call.
				String telno = url.substring(4);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + telno));
				IndexActivity.this.startActivity(intent);
			} else if (url.indexOf("sms:") == 0) {
				// The stored value read here decides the destination: one branch opens
				// SetupActivity, the other MainActivitytab.
				String weddingDate = sqlservice.querysqlmr();
				Intent intent = new Intent();
				if (weddingDate == "") {
					intent.setClass(getActivity(), SetupActivity.class);
					IndexActivity.this.startActivity(intent);
				} else {
					intent.setClass(getActivity(), MainActivitytab.class);
					IndexActivity.this.startActivity(intent);
				}
			} else if (isAppUrl(url)) {
				view.loadUrl(url);

			} else {
				// Any other scheme or host is handed to the system; if no app can handle it, the
				// exception is caught so the click is simply dropped.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					IndexActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}

			return true;
		}

		/**
		 * Compares hosts case-insensitively against the host of the mainurl resource. A URL with
		 * no host, such as a mailto: link, yields null and so counts as external.
		 */
		private boolean isAppUrl(String url) {
			Uri base = Uri.parse(getResources().getString(R.string.mainurl));
			Uri target = Uri.parse(url);
			String host = target.getHost();
			return host != null && host.equalsIgnoreCase(base.getHost());
		}

		/**
		 * Replaces the failed page with the bundled error.html over an offline background drawable
		 * and shows a short toast.
		 */
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			myWebView.setBackgroundColor(Color.TRANSPARENT);
			myWebView.setBackgroundResource(R.drawable.wuwangluo);
			view.loadUrl("file:///android_asset/error.html");
			Toast.makeText(getActivity().getApplicationContext(),
					"Sorry 网络不通...", Toast.LENGTH_SHORT).show();
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

	}

	private void finish() {

	}

	private void switchContent(IndexableListViewActivity activity) {

	}

	// Returns at once; the popup is built later on the UI thread, so the page does not wait for
	// the user's choice.
	@JavascriptInterface
	public void share(final String param, final String imgUrl) {
		// js在后台线程调用，分享栏要在主线程创建和弹出
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showOutMenu(param, imgUrl);
			}
		});

	}

	// Inflates a fresh menu view on every call and wires each platform button to showShare with
	// that call's text and image. Each button then dismisses the shared window. The activity
	// layout must contain R.id.share_popu_window, since the popup is anchored to it at the bottom.
	private void showOutMenu(final String param, final String imgUrl) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.sharepopuwindow, null);
		TextView sina_btn = (TextView) view
				.findViewById(R.id.logo_sinaweibo_btn);
		TextView tencent_btn = (TextView) view
				.findViewById(R.id.logo_tencent_btn);
		TextView wechat_btn = (TextView) view
				.findViewById(R.id.logo_wechat_btn);
		TextView wechatTxt = (TextView) view
				.findViewById(R.id.logo_wechat_txt);
		TextView wechatmoments_btn = (TextView) view
				.findViewById(R.id.logo_wechatmoments_btn);
		TextView wechatMomentsTxt = (TextView) view
				.findViewById(R.id.logo_wechatmoments_txt);
		ShareSDK.getPlatform(getActivity(), Wechat.NAME);

		wechat_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(WECHAT, imgUrl, param);
				window.dismiss();

			}
		});
		wechatmoments_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showShare(WECHATMOMENTS, imgUrl, param);
				window.dismiss();

			}
		});
		sina_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(SINA, imgUrl, param);
				window.dismiss();

			}
		});
		tencent_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare(TENCENT, imgUrl, param);
				window.dismiss();

			}
		});
		Button btn2 = (Button) view.findViewById(R.id.btn2);

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// The focusable flag passed here lets the popup take key and touch focus while shown.
		if (window == null) {
			window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			window.setAnimationStyle(R.style.popuStyle);
			window.setBackgroundDrawable(new BitmapDrawable());

		}
		window.setContentView(view);
		window.showAtLocation((View) getActivity().findViewById(R.id.share_popu_window),
				Gravity.BOTTOM, 0, 0);
	}

	// Button codes passed to showShare; they are separate from the arg1 codes used by the share
	// result handler.
	public final int WECHATMOMENTS = 3;
	public final int WECHAT = 4;
	public final int SINA = 1;
	public final int TENCENT = 2;

	// Maps a button code to a ShareSDK platform name and shares silently, without an edit screen,
	// with this fragment receiving the result. The two if chains test distinct codes, so at most
	// one platform is set, and an unknown code leaves the platform unset.
	public void showShare(int id, String imgUrl, String param) {

		OnekeyShare oks = new OnekeyShare();
		oks.setImageUrl(imgUrl);
		oks.setSilent(true);
		if (id == WECHATMOMENTS) {
			oks.setText(param);
			oks.setPlatform("WechatMoments");
		} else if (id == WECHAT) {
			oks.setText(param);
			oks.setPlatform("Wechat");
		}
		if (id == SINA) {
			oks.setText(param);
			oks.setPlatform("SinaWeibo");
		} else if (id == TENCENT) {
			oks.setText(param);
			oks.setPlatform("TencentWeibo");
		}
		oks.setCallback(this);
		oks.show(getActivity());

	}

	// Result codes sent to the handler: 1 is success, 2 is error, and 3 is cancel. For an error,
	// the Throwable travels in obj instead of the platform.
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = handleMessage.obtainMessage();
		msg.arg1 = 3;
		msg.obj = platform;
		handleMessage.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> data) {
		Message msg = handleMessage.obtainMessage();
		msg.arg1 = 1;
		msg.obj = platform;
		handleMessage.sendMessage(msg);

	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = handleMessage.obtainMessage();
		msg.arg1 = 2;
		msg.obj = t;
		handleMessage.sendMessage(msg);
	}

	// Created without a Looper, so it posts to the thread that constructs the fragment; this moves
	// toasts out of the share callbacks onto that thread. An arg1 other than 1, 2 or 3 is ignored.
	private Handler handleMessage = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 1: {
				showToast(getActivity(), "分享成功!");

			}
				break;
			case 2: {
				showToast(getActivity(), "分享失败!");

			}
				break;
			case 3: {
				showToast(getActivity(), "取消分享!");

			}
				break;
			}

		}
	};
    public static void showToast(Context context,String cs) {
	    
	   Toast.makeText(context, cs, 1000).show();
	}

}
