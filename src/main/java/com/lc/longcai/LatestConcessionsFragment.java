/*
 * Shows the page named by the NewsUrl resource in a WebView, with JavaScript enabled but no bridge
 * exposed to it. Link clicks are routed so that tel: links open the dialer and every other link,
 * whatever its host, loads in the same WebView. A load error swaps in the bundled error page, and
 * the progress bar is hidden once a page finishes.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;

@SuppressLint("NewApi")
public class LatestConcessionsFragment extends Fragment {

	SqliteService sqlservice;

	ProgressBar progressBar;

	WebView myWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contactsLayout = inflater.inflate(
				R.layout.latest_concessions_fragment, container, false);
		sqlservice = new SqliteService(contactsLayout.getContext());

		myWebView = (WebView) contactsLayout.findViewById(R.id.webview_id3);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setLoadsImagesAutomatically(true);
		myWebView.setBackgroundColor(Color.TRANSPARENT);

		progressBar = (ProgressBar) contactsLayout
				.findViewById(R.id.progressBar3);
		String mainurl = getResources().getString(R.string.NewsUrl);

		myWebView.loadUrl(mainurl);
		myWebView.requestFocus();
		myWebView.setWebViewClient(new MyWebViewClient());

		return contactsLayout;
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Always returns true. A tel: link opens the dialer with the number prefilled, and every
		 * other URL is loaded back into this view, so nothing is handed to an external app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.indexOf("tel:") == 0) {
				String telno = url.substring(4);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + telno));
				LatestConcessionsFragment.this.startActivity(intent);
			} else {
				view.loadUrl(url);

			}

			return true;
		}

		/**
		 * Replaces the failed page with the bundled error.html over the offline background and
		 * shows a short toast; getActivity() must be non-null when this fires.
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

		/**
		 * Hides the progress bar after the first finished load; nothing here shows it again for
		 * later navigations.
		 */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

	}

}
