/*
 * Loads a product's comments in the background. onPreExecute shows a progress dialog, and
 * doInBackground fetches the server reply and parses it into the activity's evaluate field.
 * onPostExecute then closes the dialog and either toasts an error or hands the comment list to the
 * adapter. A null result string means success, and any other string is the message to show.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ProductCommentListRequest;
import com.lenovo.ekuaibang.model.CommentList;
import com.lenovo.ekuaibang.parser.CommentListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class EvaluateLoadTask extends AsyncTask{
	final ProductEvaluateDetailActivity activity;
	EvaluateLoadTask( ProductEvaluateDetailActivity activity ) {
		super();
		this.activity = activity;
	}
	/**
	 * A network failure returns a fixed message at once. A reply whose label is non-empty counts
	 * as a server error, and its value becomes the message. A parse exception yields a fixed
	 * parse-error text.
	 */
	private String loadEvaluations(){
		ApiCall request = new ProductCommentListRequest( activity.product.getProductId() );
		String json = null;
		try{
			json = request.execute();
		}catch ( Exception e ){
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		String errorMessage = null;
		ResponseParser parser = new CommentListParser( json );
		try{
			activity.evaluate = (CommentList)parser.parse();
			if(activity.evaluate != null ){
				if(!TextUtils.isEmpty(activity.evaluate.getLabel())){
					errorMessage = activity.evaluate.getValue();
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
		return loadEvaluations();
	}
	@Override
	protected final void onPostExecute( Object result ) {
		String errorMessage = (String) result;
		if ( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
		if ( errorMessage != null ) {
			Toast.makeText( activity, errorMessage, Toast.LENGTH_LONG ).show();
		} else if ( activity.evaluate != null ) {
			// The adapter reads activity.evaluates, so it is told to redraw after the swap.
			activity.evaluates = activity.evaluate.getComments();
			activity.evaluateAdapter.notifyDataSetChanged();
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
