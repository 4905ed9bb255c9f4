/*
 * Keeps links followed in the payment WebView inside that same WebView: it loads each URL itself
 * instead of letting the system hand it to another app.
 */
package com.lenovo.ekuaibang.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPayClient extends WebViewClient {
	final WebPayActivity activity;

	WebPayClient(WebPayActivity webPayActivity) {
		this.activity = webPayActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return false;
	}
}
