/*
 * Fetches and parses the order list for FinishedOrdersActivity and stores the parsed result on the
 * activity. doInBackground returns a message to show, or null on success. onPostExecute then
 * either shows the message in a toast or swaps in the new orders and refreshes the adapter. The
 * progress dialog opened in onPreExecute is closed in both cases.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderListRequest;
import com.lenovo.ekuaibang.model.OrderListResult;
import com.lenovo.ekuaibang.parser.OrderListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

  final class OrderLoadTask extends AsyncTask {

	final FinishedOrdersActivity activity;
	OrderLoadTask(FinishedOrdersActivity finishedordersactivity)
	{
		activity = finishedordersactivity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {

		String value = null;
		ApiCall request = new OrderListRequest("3");
		String responseStr = null;
		try {
			// 请求并解析订单列表
			responseStr = request.execute();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request returns a fixed network-error message and skips parsing.
			return "网络连接出错，请检查网络连接！";
		}
		Log.v("info==", responseStr);
		ResponseParser parser = new OrderListParser(responseStr);
		try {
			// This field is written on the background thread and read in onPostExecute.
			activity.orderResult = (OrderListResult) parser.parse();
			// A non-empty label marks a server error, and its text is the value. A labelled reply
			// with a null value returns null and so takes the success path.
			if (activity.orderResult != null && !TextUtils.isEmpty(activity.orderResult.getLabel())) {
				value = activity.orderResult.getValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
			value = "解析数据出错！";
		}
		return value;
	}

	@Override
	protected void onPostExecute(Object result) {
		String asr = (String) result;//参数类型 即为上面doInBackground（）返回的类型
		// The dialog is created in onPreExecute; this check covers the case where it is already
		// gone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (asr != null) {
			Toast.makeText(activity, asr, Toast.LENGTH_LONG).show();
		} else if (activity.orderResult != null) {
			// The list is replaced, not appended to.
			activity.orders = activity.orderResult.getOrders();// 提供的订单列表
			activity.orderAdapter.notifyDataSetChanged();
		}
		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在获取订单...");
		activity.progressDialog.show();
	}
}
