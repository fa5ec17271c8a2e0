/*
 * Replacement for afinal's request callback (afinal is not served): FinalHttp calls onStart on
 * the caller's thread, then onLoading and onSuccess or onFailure on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
