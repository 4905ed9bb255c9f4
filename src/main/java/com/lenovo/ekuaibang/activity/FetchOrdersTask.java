/*
 * Loads the no-payment order list for NoPaymentOrdersActivity in the background and gives it to
 * the activity's adapter. onPreExecute shows a progress dialog stored on the activity. fetchOrders
 * requests and parses the list into the activity's orderListInfo and returns either a message or
 * null. onPostExecute dismisses the dialog, then either toasts the message or puts in the new
 * orders and notifies the adapter.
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

final class FetchOrdersTask extends AsyncTask {

	FetchOrdersTask(NoPaymentOrdersActivity nopaymentorderactivity) {
		activity = nopaymentorderactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return fetchOrders();
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (s != null)
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		else if (activity.orderListInfo != null) {
			activity.orders = activity.orderListInfo.getOrders();
			activity.ordersAdapter.notifyDataSetChanged();
			// On success the static badge flag on UserCenterPage is cleared and its refresh flag
			// is set; both are statics, so they stay set after this task ends.
			UserCenterPage.noPaymentBadgeVisible = false;
			UserCenterPage.refreshPending = true;
		}
	}

	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("\u6B63\u5728\u83B7\u53D6\u8BA2\u5355...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	private String fetchOrders() {
		String s = null;
		ApiCall apicall = new OrderListRequest("1");
		try {
			s = apicall.execute();
		} catch (Exception ioexception) {
			ioexception.printStackTrace();
			return "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
		}
		ResponseParser orderlistparser = new OrderListParser(s);
		try {
			activity.orderListInfo = (OrderListResult) orderlistparser.parse();
			if (activity.orderListInfo != null) {
				// A non-empty label makes getValue() the text to toast; otherwise null tells
				// onPostExecute to show the parsed list.
				if (!TextUtils.isEmpty(activity.orderListInfo.getLabel()))
					return activity.orderListInfo.getValue();
				else
					return null;
			}
			s = null;
		} catch (Exception exception) {
			exception.printStackTrace();
			s = "\u89E3\u6790\u6570\u636E\u51FA\u9519\uFF01";
		}
		return s;
	}

	final NoPaymentOrdersActivity activity;
}
