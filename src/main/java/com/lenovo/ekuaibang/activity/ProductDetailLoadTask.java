/*
 * Fetches a product's detail in the background and shows its HTML in the activity's WebView.
 * onPreExecute shows a progress dialog. doInBackground requests the detail by product id and
 * parses it into activity.productDetail. onPostExecute closes the dialog, then toasts any error or
 * loads the page.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ProductDetailRequest;
import com.lenovo.ekuaibang.model.ProductDetail;
import com.lenovo.ekuaibang.parser.ProductDetailParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class ProductDetailLoadTask extends AsyncTask{
	final ProductDetailActivity activity;
	ProductDetailLoadTask( ProductDetailActivity activity ) {
		super();
		this.activity = activity;
	}
	/**
	 * A null return means success. A network failure returns a fixed message before parsing, a
	 * non-empty label returns the server's value, and a parse exception returns a fixed
	 * parse-error text.
	 */
	private String loadProductDetail(){
		ApiCall request = new ProductDetailRequest( activity.product.getProductId() );
		String json = null;
		try{
			json = request.execute();
		}catch ( Exception e ){
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		String errorMessage = null;
		ResponseParser parser = new ProductDetailParser( json );
		try{
			activity.productDetail = (ProductDetail)parser.parse();
			if(activity.productDetail != null ){
				if(!TextUtils.isEmpty(activity.productDetail.getLabel())){
					errorMessage = activity.productDetail.getValue();
				}
			}
		}catch ( Exception e ){
			e.printStackTrace();
			errorMessage = "解析数据出错！";
		}
		return errorMessage;
	}
	@Override
	protected final Object doInBackground(Object... params){
		return loadProductDetail();
	}
	@Override
	protected final void onPostExecute( Object result ) {
		String errorMessage = (String) result;
		if ( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
		if ( errorMessage != null ) {
			Toast.makeText( activity, errorMessage, Toast.LENGTH_LONG ).show();
			;
		} else if ( activity.productDetail != null ) {
			// The HTML string is shown directly with a null base URL and UTF-8 encoding, so
			// relative links in it have no base to resolve against.
			activity.webView.loadDataWithBaseURL(null, activity.productDetail.getHtml(), "text/html", "UTF-8", null);;
		}
	}
	@Override
	protected final void onPreExecute(){
		activity.progressDialog = new ProgressDialog( activity );
		activity.progressDialog.setMessage( "数据加载中..." );
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
