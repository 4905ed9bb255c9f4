/*
 * Cancels the order shown in NoPaymentOrderDetailActivity off the UI thread. onPreExecute opens a
 * progress dialog kept on the activity. cancelOrder sends the cancel request for the activity's
 * orderId and parses the reply into the activity's orderSummary. onPostExecute then closes the
 * dialog and reports. The background step returns a string to show, or null to let the parsed flag
 * decide.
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

final class CancelOrderTask extends AsyncTask {

	CancelOrderTask(NoPaymentOrderDetailActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return cancelOrder();
	}

	/**
	 * Runs on the UI thread. A non-null result goes out as a long toast. Otherwise the parsed flag
	 * decides between closing this screen and a failure toast; a reply that parsed to nothing fails.
	 */
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (s != null)
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		else if (activity.orderSummary != null && activity.orderSummary.getFlag()) {
			Toast.makeText(activity, "\u6B64\u8BA2\u5355\u5DF2\u7ECF\u53D6\u6D88\uFF01\uFF01\uFF01", Toast.LENGTH_SHORT).show();
			// This is a static field, so the value stays set after this screen finishes.
			NoPaymentOrdersActivity.refreshNeeded = 1;
			activity.finish();
		} else {
			Toast.makeText(activity, "\u53D6\u6D88\u8BA2\u5355\u5931\u8D25\uFF01\uFF01\uFF01", Toast.LENGTH_LONG).show();
		}
	}

	protected final void onPreExecute() {
		// The dialog is kept on the activity so that onPostExecute, which runs after this, can
		// dismiss it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("\u53D6\u6D88\u8BA2\u5355...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	private String cancelOrder() {
		String s = null;
		ApiCall apicall = new OrderActionRequest(activity.orderId, 1);
		try {
			s = apicall.execute();
		} catch (Exception ioexception) {
			ioexception.printStackTrace();
			// Any exception from the request ends the task with this fixed message, and nothing is
			// parsed.
			return "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
		}
		Log.v("info==", s);
		ResponseParser parser = new SuccessFlagParser(s);
		try {
			activity.orderSummary = (FlagModel) parser.parse();
			if (activity.orderSummary != null) {
				// A non-empty label makes getValue() the text to toast, and the flag is not
				// checked; otherwise null is returned.
				if (!TextUtils.isEmpty(activity.orderSummary.getLabel()))
					return activity.orderSummary.getValue();
			}
			s = null;
		} catch (Exception exception) {
			exception.printStackTrace();
			s = "\u89E3\u6790\u6570\u636E\u51FA\u9519\uFF01";
		}
		return s;
	}

	final NoPaymentOrderDetailActivity activity;
}
