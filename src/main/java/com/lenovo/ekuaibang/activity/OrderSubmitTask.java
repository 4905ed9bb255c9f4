/*
 * Submits an action on the evaluated order in the background and closes the screen when the server
 * reports success. onPreExecute shows a progress dialog. doInBackground sends the order id, with 0
 * as the second argument, and parses the reply into the activity's orderSummary. onPostExecute
 * dismisses the dialog, then shows an error, finishes the screen, or shows a failure toast.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderActionRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class OrderSubmitTask extends AsyncTask{
	final OrderEvaluateActivity activity;
	OrderSubmitTask( OrderEvaluateActivity activity ) {
		super();
		this.activity = activity;
	}
	/**
	 * Returns null when the reply parses and its label is empty. A network exception returns a
	 * fixed message before any parsing. A non-empty label returns the server's value as the
	 * message, and a parse exception returns a fixed parse-error text.
	 */
	private String submitOrder(){
		ApiCall orderActionRequest = new OrderActionRequest( activity.orderEvaluate.getOrderId(), 0);
		String json = null;
		try{
			json = orderActionRequest.execute();
		}catch ( Exception e ){
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		Log.v("info==", json);
		ResponseParser responseParser = new SuccessFlagParser( json );
		String errorMessage = null;
		try{
			activity.orderSummary = (FlagModel)responseParser.parse();
			if(activity.orderSummary != null){
				if(!TextUtils.isEmpty(activity.orderSummary.getLabel())){
					errorMessage = activity.orderSummary.getValue();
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
		return submitOrder();
	}
	
	@Override
	protected final void onPostExecute(Object result){
		String errorMessage = (String)result;
		if ( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
	            activity.progressDialog.dismiss();
	    }
		if(errorMessage != null){
			Toast.makeText( activity, errorMessage , Toast.LENGTH_LONG).show();;
		}else{
			// Reached only with a null message. The returned flag decides between finishing the
			// screen and the failure toast; a reply that parsed to nothing fails.
			if(activity.orderSummary != null && activity.orderSummary.getFlag()){
				UnFinishedOrdersActivity.refreshFlag = 1;
				activity.finish();
			}else {
				Toast.makeText( activity, "提交失败！！！", Toast.LENGTH_LONG).show();;
			}
		}
	}
	@Override
	protected final void onPreExecute(){
		activity.progressDialog = new ProgressDialog( activity );
		activity.progressDialog.setMessage( "正在提交..." );
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
