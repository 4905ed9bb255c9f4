/*
 * Loads one order's details for NoPaymentOrderDetailActivity in the background and fills its
 * screen. onPreExecute shows a progress dialog kept on the activity. loadOrder requests the order
 * by the activity's orderId, parses it into orderInfo, and returns a string to show or null. On
 * null with a parsed order, onPostExecute copies the kind, products and total price onto the
 * activity before refreshing the adapter and views.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderDetailRequest;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.parser.OrderDetailParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class LoadOrderTask extends AsyncTask {

	LoadOrderTask(NoPaymentOrderDetailActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return loadOrder();
	}

	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (s != null)
			Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
		else if (activity.orderInfo != null) {
			// The row layout and the station/price blocks branch on the order's kind: "0" a normal
			// order, "1" a published service request.
			activity.orderStatus = activity.orderInfo.getPublishType();
			activity.items = activity.orderInfo.getProducts();
			String s1 = activity.orderInfo.getTotalPrice();
			// The total is parsed from the order's text; a value such as "12.50" becomes 12.5.
			activity.totalPrice = Double.valueOf(s1);
			// The fields are set before notifying, because the adapter reads orderStatus and items
			// while it rebuilds rows.
			activity.itemAdapter.notifyDataSetChanged();
			NoPaymentOrderDetailActivity.updateOrderViews(activity);
		}
	}

	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("\u52A0\u8F7D\u8BA2\u5355\u4FE1\u606F...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	private String loadOrder() {
		String s = null;
		ApiCall apicall = new OrderDetailRequest(activity.orderId);
		try {
			s = apicall.execute();
		} catch (Exception ioexception) {
			ioexception.printStackTrace();
			return "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
		}
		ResponseParser orderdetailparser = new OrderDetailParser(s);
		try {
			activity.orderInfo = (Order) orderdetailparser.parse();
			if (activity.orderInfo != null) {
				// An empty label means the order is usable, and null lets onPostExecute apply it;
				// otherwise getValue() is the text shown instead.
				if (!TextUtils.isEmpty(activity.orderInfo.getLabel()))
					return activity.orderInfo.getValue();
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

	final NoPaymentOrderDetailActivity activity;
}
