/*
 * Shows a product's detail page in a WebView. onCreate configures the WebView for a single-column
 * layout, zoom with built-in controls, a far default zoom and JavaScript. It then reads the
 * serializable "product" extra, wires the back button, and starts ProductDetailLoadTask only when
 * a product was passed.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ProductDetail;

/**
 * Class for product detail information center
 */
public class ProductDetailActivity extends EKuaiBangBaseActivityExecute {
	Product product;
	WebView webView;
	ProductDetail productDetail;
	ProgressDialog progressDialog;
	View.OnClickListener clickListener = new ProductDetailClickListener(this);
	Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_good_detail);
		webView = (WebView)findViewById(R.id.test_webView);
		WebSettings webSettings = webView.getSettings();
		
		// Single-column layout fits the page content to the screen width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		webSettings.setSupportZoom(true);
		
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		webSettings.setBuiltInZoomControls(true);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			product = (Product)bundle.getSerializable("product");
		}
		backButton = (Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(clickListener);
		
		// Without a product extra no load starts, and the WebView stays blank.
		if (product != null) {
			ProductDetailLoadTask task = new ProductDetailLoadTask(this);
			
			task.execute();
		}
		
	}
}
