/*
 * Shows the bundled terms page from the app's assets in a WebView with JavaScript on,
 * single-column layout and built-in zoom, starting zoomed out. The back button is handled by
 * UseTermsBackClickListener.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

/**
 * 使用条款界面层
 */
public class UseingTermsActivity extends EKuaiBangBaseActivityExecute {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.termsofuse);
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setBuiltInZoomControls(true);
		String fileUrl = "file:///android_asset/service.htm";
		webView.loadUrl(fileUrl);
	}

	Button backButton;
	private WebView webView;
	/**
	 * Created during field initialisation with this activity, before onCreate attaches it to the
	 * back button.
	 */
	View.OnClickListener clickListener = new UseTermsBackClickListener(
			UseingTermsActivity.this);
}
