/*
 * Loads the payment URL passed in the "urlStr" extra into a WebView with JavaScript on,
 * single-column layout and built-in zoom, starting zoomed out. Page loading is handed to
 * WebPayClient.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

public class WebPayActivity extends EKuaiBangBaseActivityExecute {
	/**
	 * Called when the activity is first created.
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webpay_layout);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		// The client is set before loadUrl, so the first load already goes through it.
		webView.setWebViewClient(new WebPayClient(this));
		payUrl = this.getIntent().getStringExtra("urlStr");
		// A missing or empty extra leaves the WebView blank.
		if(!TextUtils.isEmpty(payUrl)){
			webView.loadUrl(payUrl);
		}
	}
	
	private WebView webView;
	private String payUrl;
}
