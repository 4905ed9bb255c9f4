/*
 * Shows an engineer's description as HTML in a WebView. When the "engineer" extra is missing, the
 * activity closes right away.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.StoreInfo;

/**
 * 工程师详情
 */
public class EngineerDesActivity extends EKuaiBangBaseActivityExecute {

	private StoreInfo engineer;
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineer_info);
		Intent intent = getIntent();
		engineer = (StoreInfo) intent.getSerializableExtra("engineer");

		if (engineer == null) {
			finish();
			// Returning stops view setup on an activity that is already finishing.
			return;
		}

		webView = (WebView) findViewById(R.id.engineer_webview_content);
		// The parsers keep the engineer's description (des / enginner_des) in name.
		final String html = engineer.name;
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// The base URL is null, and both the default text encoding and the declared data encoding
		// are UTF-8, so non-ASCII text in the description renders correctly.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		new EngineerDesClickListener(this, (byte) 0).initViews();

	}

}
