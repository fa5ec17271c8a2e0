/*
 * Replacement for afinal's FinalHttp (afinal is not served): get() fetches the URL as text on a
 * background thread over HttpURLConnection, trying again up to the retry count, with the timeout
 * for connecting and reading.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * This stub offers only GET with a text body, fetched over HttpURLConnection on a new thread,
 * unlike afinal's FinalHttp, which also provides post, put, delete and download requests.
 */
public class FinalHttp {
	private int retryCount = 0;
	private int timeout = 10000;

	public void configRequestExecutionRetryCount(int count) {
		this.retryCount = count;
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	@SuppressWarnings("unchecked")
	public <T> void get(final String url, final AjaxCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				IOException error = null;
				int code = 0;
				for (int attempt = 0; attempt <= retryCount; attempt++) {
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setConnectTimeout(timeout);
						conn.setReadTimeout(timeout);
						code = conn.getResponseCode();
						if (code != HttpURLConnection.HTTP_OK) {
							conn.disconnect();
							break;
						}
						final byte[] body = read(conn.getInputStream());
						main.post(new Runnable() {
							public void run() {
								callBack.onLoading(body.length, body.length);
								callBack.onSuccess((T) new String(body, StandardCharsets.UTF_8));
							}
						});
						return;
					} catch (IOException e) {
						error = e;
					}
				}
				final Throwable cause = error != null ? error : new IOException("HTTP " + code);
				final int errorNo = code;
				main.post(new Runnable() {
					public void run() {
						callBack.onFailure(cause, errorNo, cause.getMessage());
					}
				});
			}
		}.start();
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
