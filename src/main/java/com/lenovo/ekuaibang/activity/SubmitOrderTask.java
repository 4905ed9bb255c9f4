/*
 * Submits an action with status 0 for the order in activity.orderInfo, off the UI thread.
 * onPreExecute shows a progress dialog. doInBackground sends the request and parses the reply into
 * activity.bodyBean. onPostExecute closes the dialog and then does one of three things: it toasts
 * an error, or on a true flag sets refreshFlag to 1 and opens OrderEvaluateActivity, or it shows a
 * generic failure. OrderConfirmClickListener sets orderInfo before starting the task.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderActionRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class SubmitOrderTask extends AsyncTask {

	final UnFinishedOrdersActivity activity;

	SubmitOrderTask(UnFinishedOrdersActivity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * 开始提交。
	 * 
	 * @return 返回错误提示信息，成功则返回null。
	 */
	private String submitOrder() {
		int status = 0;
		// 构造API请求对象
		ApiCall apiCall = new OrderActionRequest(
				this.activity.orderInfo.getOrderId(), status);
		String response;
		try {
			// 执行该请求，返回结果
			response = apiCall.execute();
		} catch (Exception e) {
			e.printStackTrace();
			// Returning early skips parsing, so bodyBean keeps its value from any earlier submit;
			// onPostExecute still takes the toast branch because the error is non-null.
			return "网络连接出错，请检查网络连接！";
		}

		// 解析结果前先构造解析器对象
		ResponseParser parser = new SuccessFlagParser(response);
		String error = null;
		try {
			// 解析数据，如果正常则返回一个数据对象
			this.activity.bodyBean = (FlagModel) parser.parse();
			if (this.activity.bodyBean != null) {
				// 检查包状态，如果正常则返回null，如果不正常则返回来自服务器的提示信息
				if (!TextUtils.isEmpty(activity.bodyBean.getLabel())) {
					// A non-empty label means the server refused, and its value text becomes the
					// toast message.
					error = activity.bodyBean.getValue();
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
		return submitOrder();
	}

	@Override
	protected final void onPostExecute(Object object) {
		String error = (String) object;
		if (this.activity.progressDialog != null
				&& this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		// Success needs both a null error and a true flag. A response with no label but a false
		// flag, or one that parsed to nothing, shows the generic failure toast.
		if (error != null) {
			Toast.makeText(this.activity, error, Toast.LENGTH_LONG).show();
		} else if (this.activity.bodyBean != null && this.activity.bodyBean.getFlag()) {
			// The static refreshFlag is raised only on a confirmed success, just before the order
			// is handed to the evaluate screen under "orderInfo".
			UnFinishedOrdersActivity.refreshFlag = 1;
			Intent localIntent = new Intent(activity,
					OrderEvaluateActivity.class);
			localIntent.putExtra("orderInfo", activity.orderInfo);
			activity.startActivity(localIntent);
		} else {
			Toast.makeText(activity, "提交失败！！！", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		this.activity.progressDialog = new ProgressDialog(
				this.activity);
		this.activity.progressDialog.setMessage("正在提交...");
		this.activity.progressDialog.show();
		super.onPreExecute();
	}
}
