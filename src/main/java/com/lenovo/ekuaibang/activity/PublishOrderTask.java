/*
 * Creates a publishing order on the server and, when an order number comes back, hands it to
 * PayTask.pay to start payment. onPreExecute shows a progress dialog. doInBackground builds a
 * one-item JSON list from the activity's payPublishing, sends a CreateOrderRequest, and parses the
 * reply into publishingInfo, taking its first entry as subject. onPostExecute closes the dialog,
 * then toasts an error, starts payment, or toasts that the order number is empty.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.CreateOrderRequest;
import com.lenovo.ekuaibang.pay.PayTask;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.ProductType;
import com.lenovo.ekuaibang.parser.OrderIdListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

final class PublishOrderTask extends AsyncTask{
	final PayPublishingDetailActivity activity;
	PublishOrderTask( PayPublishingDetailActivity activity ) {
		super();
		this.activity = activity;
	}
	private  String publishOrder(){
		JSONArray items = new JSONArray();
		JSONObject item = new JSONObject();
		ProductType productType = activity.payPublishing.getProductType();
		// Without a product type, the list stays empty and is sent as "[]". A failing put is
		// printed, and the item is then not added.
		if(productType != null){
			try{
				item.put("id", productType.getId());
				item.put("name", productType.getName());
				item.put("type", "26");
				item.put("price", activity.payPublishing.getFee());
				item.put("count", "1");
				item.put("eid", "0");
				items.put(item);
			}catch ( Exception e ){
				e.printStackTrace();
			}
		}
		ApiCall request = new CreateOrderRequest( "3", "1", items.toString(), activity.payPublishing.getAddress().getProvince(), activity.payPublishing.getDate(), activity.payPublishing.getTime(), "", activity.payPublishing.getRemark() );
		String json = null;
		try{
			json = request.execute();
		}catch ( Exception e ){
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		String errorMessage = null;
		try{
			ResponseParser parser = new OrderIdListParser( json );
			activity.publishingInfo = (CouponList)parser.parse();
			if(activity.publishingInfo != null){
				if(!TextUtils.isEmpty(activity.publishingInfo.getLabel())){
					errorMessage = activity.publishingInfo.getValue();
				}else {
					// subject changes only when the list has entries, so an empty or missing list
					// leaves subject at its earlier value.
					activity.items = activity.publishingInfo.getCoupons();
					if(activity.items != null && activity.items.size() > 0){
						activity.subject = (String) activity.items.get(0);
					}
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
		return publishOrder();
	}
	@Override
	protected final void onPostExecute(Object result) {
		String errorMessage = (String)result;
		if ( activity.progressDialog != null && activity.progressDialog.isShowing() ) {
			activity.progressDialog.dismiss();
		}
		if ( errorMessage != null ) {
			Toast.makeText( activity, errorMessage, Toast.LENGTH_LONG ).show();
		} else {
			// A null errorMessage also occurs when the reply parsed to null, so a non-empty
			// subject is the check that decides whether payment starts.
			if ( !TextUtils.isEmpty( activity.subject ) ) {
				PayTask.pay( "发布需求订单", activity.summaryText, activity.amount, activity, activity.handler, activity.subject );
			} else {
				Toast.makeText( activity, "订单号为空！！！", Toast.LENGTH_LONG ).show();
				;
			}
		}
	}
	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog( activity );
		activity.progressDialog.setMessage( "正在提交数据..." );
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
