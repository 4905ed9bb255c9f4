/*
 * Runs address action 1 for activity.pendingMark and, when the server flags success, starts
 * AddressLoadTask on the same ShippingAddressesActivity. The request and the parse run off the UI
 * thread and leave the parsed FlagModel in activity.helper for onPostExecute. The returned string
 * is null on success, or else the message to toast.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.AddressActionRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class LoadShippingAddressesTask extends AsyncTask<Object, Object, Object> {

	final ShippingAddressesActivity activity;
	
	LoadShippingAddressesTask(ShippingAddressesActivity activity) {
		this.activity = activity;
	}

	private String fetchAddressList() {
		// The action code is fixed at 1; ShippingAddressDetailClickListener sends the same code
		// from its setDefaultButton.
		ApiCall actionRequest = new AddressActionRequest(activity.pendingMark, 1);
		String actionResultString;
		String errorMsg = null;

		try {
			actionResultString = actionRequest.execute();
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = "网络连接出错，请检查网络连接！";
			return errorMsg;
		}

		ResponseParser parser = new SuccessFlagParser(actionResultString);
		try {
			activity.helper = (FlagModel) parser.parse();
			if (activity.helper != null) {
				if (!TextUtils.isEmpty(activity.helper.getLabel())) {
					errorMsg = activity.helper.getValue();
				}
			} else {
				// Without a parsed FlagModel the raw response is shown as the error. This also
				// keeps onPostExecute from reading a null helper.
				errorMsg = actionResultString;
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = "解析数据出错！";
		}
		return errorMsg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchAddressList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String errorMsg = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (errorMsg != null) {
			Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
		} else {
			if (activity.helper.getFlag()) {
				// The next task starts from the UI thread, after this task's progress dialog has
				// been dismissed.
				new AddressLoadTask(activity).execute();
			} else {
				Toast.makeText(activity, "操作执行失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在执行操作...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
