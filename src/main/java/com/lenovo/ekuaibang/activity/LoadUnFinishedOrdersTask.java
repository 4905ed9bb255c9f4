/*
 * Loads the order list with status "2" off the UI thread and shows it in UnFinishedOrdersActivity.
 * onPreExecute opens a progress dialog. doInBackground sends the request and parses the reply into
 * activity.orderBean. onPostExecute closes the dialog, then either toasts the returned error or
 * replaces activity.orders with the parsed list and refreshes the adapter. The task's result is an
 * error string, or null when nothing went wrong.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderListRequest;
import com.lenovo.ekuaibang.model.OrderListResult;
import com.lenovo.ekuaibang.parser.OrderListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class LoadUnFinishedOrdersTask extends AsyncTask {

	final UnFinishedOrdersActivity activity;

	LoadUnFinishedOrdersTask(UnFinishedOrdersActivity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * 加载数据。
	 * 
	 * @return 返回错误提示信息，成功则返回null。
	 */
	private String loadOrders() {
		String status = "2";
		// 构造API请求对象
		ApiCall apiCall = new OrderListRequest(status);
		String response;
		try {
			// 执行该请求，返回结果
			response = apiCall.execute();
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here skips parsing, so orderBean keeps whatever an earlier load stored,
			// and onPostExecute only shows this toast.
			return "网络连接出错，请检查网络连接！";
		}

		// 解析结果前先构造解析器对象
		ResponseParser parser = new OrderListParser(response);
		String error = null;
		try {
			// 解析数据，如果正常则返回一个数据对象
			activity.orderBean = (OrderListResult) parser.parse();
			// A null parse result leaves error null; onPostExecute then keeps the previous rows.
			if (activity.orderBean != null) {
				// 检查包状态，如果正常则返回null，如果不正常则返回来自服务器的提示信息
				if (!TextUtils.isEmpty(activity.orderBean.getLabel())) {
					// A non-empty label marks a refusal from the server, and its value text
					// becomes the toast message.
					error = activity.orderBean.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = "解析数据出错！";
		}
		return error;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayofObject) {
		return loadOrders();
	}

	@Override
	protected final void onPostExecute(Object object) {
		String error = (String) object;
		// Guarded so a dialog that is null or already closed is left alone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		} else if (activity.orderBean != null) {
			// The list is swapped by reference and getCount and getView read activity.orders
			// directly, so notifyDataSetChanged must follow or the list keeps drawing the old
			// rows.
			activity.orders = activity.orderBean.getOrders();
			activity.adapter.notifyDataSetChanged();
			// These static UserCenterPage fields change only on a successful load, never on the
			// toast path.
			UserCenterPage.unfinishedBadgeVisible = false;
			UserCenterPage.reloadPending = true;
		}
	}

	@Override
	protected final void onPreExecute() {
		// 创建对话框并显示
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在获取订单...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
