/*
 * Sends an address operation for the address shown in ShippingAddressDetailActivity and closes
 * that screen when the server flags success. onPreExecute shows a progress dialog.
 * executeAddressOperation runs the request and the parse off the UI thread and leaves the parsed
 * FlagModel in activity.helper. onPostExecute then reads that field on the UI thread. A null
 * result string means no error; any other string is toasted.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.AddressActionRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class ExecuteAddressOperationTask extends AsyncTask<Object, Object, Object> {

	final ShippingAddressDetailActivity activity;
	
	ExecuteAddressOperationTask(ShippingAddressDetailActivity activity) {
		this.activity = activity;
	}

	private String executeAddressOperation() {
		// selectedIndex is the operation code set by ShippingAddressDetailClickListener: 0 when OK
		// confirms a delete, 1 from setDefaultButton.
		ApiCall actionRequest = new AddressActionRequest(activity.address.getProvince(), activity.selectedIndex);
		String actionResultString;
		String errorMsg = null;

		try {
			actionResultString = actionRequest.execute();
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = "网络连接出错，请检查网络连接！";
			return errorMsg;
		}
		Log.v("info=",actionResultString);
		ResponseParser parser = new SuccessFlagParser(actionResultString);
		try {
			activity.helper = (FlagModel) parser.parse();
			if (activity.helper != null) {
				if (!TextUtils.isEmpty(activity.helper.getLabel())) {
					errorMsg = activity.helper.getValue();
				}
			} else {
				// A null parse result has no flag to read, so the raw response text is shown as
				// the error.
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
		return executeAddressOperation();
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
				if (activity.dialog != null && activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
				// Sets the same static refreshFlag that SaveShippingAddressTask sets after a save,
				// then leaves the detail screen.
				ShippingAddressesActivity.refreshFlag = 1;
				activity.finish();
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
