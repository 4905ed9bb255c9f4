/*
 * Background submission of a cart checkout. onPreExecute shows a progress dialog, and
 * doInBackground builds one JSON entry per product, sends a create-order request and parses the
 * order ids into the activity. onPostExecute then dismisses the dialog and either shows the error
 * or joins the ids and starts payment. The dialog, orderDesc, orderIds, couponList and orderIdList
 * all live on the BuySureOrderActivity, and this task reads and writes them in the order the
 * AsyncTask callbacks run.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.parser.OrderIdListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.pay.PayTask;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.CreateOrderRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates orders from the selected products and address, then starts payment with the returned
 * order ids. A non-null result is an error message.
 */
final class CartOrderSubmitTask extends AsyncTask<Object, Object, Object> {
	final BuySureOrderActivity activity;

	CartOrderSubmitTask(BuySureOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// Runs off the main thread and touches only activity fields, no views; the returned string
		// goes to onPostExecute.
		return submitOrder();
	}

	@Override
	protected void onPostExecute(Object result) {
		String err = (String) result;

		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (err != null) {
			Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
		} else {
			// This is set for every error-free response, even when no payment is started below.
			ShoppingCartListActivity.refreshFlag = 1;
			if (activity.orderIdList != null && activity.orderIdList.size() > 0) {
				// One or two order ids are accepted. More ids are refused with a message, and no
				// payment starts.
				if (activity.orderIdList.size() <= 2) {
					for (String id : (List<String>) activity.orderIdList) {
						// orderIds is appended to, not reset, so any earlier content stays in
						// front. For ids "7" and "9" starting from empty it becomes "7_9_", and
						// the next statement cuts the trailing "_".
						activity.orderIds += id + "_";
					}
					// set orderIds
					activity.orderIds = activity.orderIds.substring(0, activity.orderIds.length() - 1);
					// Empty only when the joined text was a single separator, for example one
					// empty id.
					if (!TextUtils.isEmpty(activity.orderIds)) {
						double amt;
						try {
							// The amount is read from the price view as text. A value that does
							// not parse shows a message and starts no payment.
							amt = Double.valueOf(activity.categoryData.getTitle());
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(activity, "价格出错请核实！！！", Toast.LENGTH_LONG).show();
							// Returning here leaves refreshFlag set although no payment started.
							return;
						}

						// Passes the fixed title, the description built in submitOrder, the parsed
						// amount, the activity's handler and the joined ids.
						PayTask.pay("购物车结算", activity.orderDesc, amt, activity, activity.handler,
								activity.orderIds);
					} else {
						Toast.makeText(activity, "订单号为空！！！", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(activity, "最多允许结算两个不同商家的产品！", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(activity, "订单号为空！！！", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// A new dialog replaces any earlier one on the activity; onPostExecute dismisses it only
		// while it is still showing.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在提交数据...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	private String submitOrder() {
		// An address and at least one product are required before any request is sent.
		if (activity.selectedAddress == null)

		{
			return "地址为空请核实！！！";
		} else if (activity.products == null || activity.products.size() <= 0) {
			return "无产品请核实！！！";
		}
		JSONArray urlparams = new JSONArray();
		// Each product becomes one JSON object, with the type and eid values fixed.
		for (Product item : (List<Product>) activity.products) {
			JSONObject urlparamss = new JSONObject();
			try {
				urlparamss.put("id", item.getProductId());
				urlparamss.put("name", item.getName());
				urlparamss.put("type", "26");
				urlparamss.put("price", item.getPrice());
				urlparamss.put("count", item.getQuantity());
				urlparamss.put("eid", "0");
				// orderDesc grows by one entry per product and is passed to payment as the
				// description.
				activity.orderDesc += " " + item.getName() + "数量：" + item.getQuantity() + "价格:" + item.getPrice();
			} catch (JSONException e) {
				e.printStackTrace();
				return "产品信息出错！！！";
			}

			urlparams.put(urlparamss);
		}

		// Of the address only the province is sent; the first two arguments are fixed at "2" and
		// "1" and the last four are empty strings.
		ApiCall req = new CreateOrderRequest("2", "1", urlparams.toString(), activity.selectedAddress.getProvince(),
				"", "", "", "");
		String response;

		try {
			// Any exception from the request, not only a network error, is reported as a
			// connection failure and ends the task before parsing.
			response = req.execute();
		} catch (Exception e) {
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}

		// Stays null on success, which onPostExecute reads as no error.
		String err = null;
		try {
			ResponseParser parser = new OrderIdListParser(response);
			// couponList is stored on the activity even when it carries an error label.
			activity.couponList = (CouponList) parser.parse();

			// A null parse result returns null, and onPostExecute then reports that the order id
			// is empty.
			if (activity.couponList != null) {
				// A non-empty label means the value holds the server's message. Otherwise the
				// coupon entries are taken as the order ids.
				if (!TextUtils.isEmpty(activity.couponList.getLabel())) {
					err = activity.couponList.getValue();
				} else {
					activity.orderIdList = activity.couponList.getCoupons();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "解析数据出错！";
		}

		return err;
	}
}
