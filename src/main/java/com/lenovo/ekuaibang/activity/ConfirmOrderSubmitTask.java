/*
 * Background order creation for ConfirmOrderActivity, run as a raw AsyncTask. onPreExecute shows a
 * progress dialog. submitOrder validates the address and products, posts one JSON entry per
 * product with CreateOrderRequest and stores the parsed order ids on the activity. onPostExecute
 * then reports an error, or joins up to two ids and starts payment. The description text, ids,
 * coupon list and dialog are all activity fields that this task fills in as it runs.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.CreateOrderRequest;
import com.lenovo.ekuaibang.model.CouponList;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ServiceTypeCatalog;
import com.lenovo.ekuaibang.parser.OrderIdListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.pay.PayTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the order from the confirmed products, then starts payment with the returned order ids.
 * A non-null result is an error message.
 */
final class ConfirmOrderSubmitTask extends AsyncTask {
	final ConfirmOrderActivity activity;

	ConfirmOrderSubmitTask(ConfirmOrderActivity confirmOrderActivity) {
		super();
		this.activity = confirmOrderActivity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitOrder();
	}

	@Override
	protected final void onPreExecute() {
		// Each run creates a fresh dialog on the activity; onPostExecute dismisses it before
		// showing any message.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在提交数据...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	private String submitOrder() {
		// Stays null when every step succeeds; each failure overwrites it with a message.
		String result = null;
		// Address is validated before products, so a missing address is reported even when the
		// product list is also empty.
		if (activity.address == null) {
			result = "地址为空请核实！！！";
		} else if (activity.products == null || activity.products.size() <= 0) {
			result = "无产品请核实！！！";
		} else {
			JSONArray jsonArray = new JSONArray();
			for (Product product : (List<Product>) activity.products) {
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("id", product.getProductId());
					jsonObj.put("name", product.getName());
					// Type is the code of the product's service and count its quantity, as the
					// confirm screen shows them.
					jsonObj.put("type", ServiceTypeCatalog.serviceCodes.get(product.getSpec()));
					jsonObj.put("price", product.getPrice());
					jsonObj.put("count", product.getQuantity());
					// Every product carries the same eid, taken from the activity.
					jsonObj.put("eid", activity.eid);
					// Each product appends to the payment description. For example, name "A",
					// quantity 2 and price 10 add " A数量：2价格:10".
					activity.orderDescription = new StringBuilder(String.valueOf(activity.orderDescription)).append(" ").append(product.getName()).append("数量：").append(product.getQuantity()).append("价格:").append(product.getPrice()).toString();
					jsonArray.put(jsonObj);
				} catch (JSONException e) {
					e.printStackTrace();
					result = "产品信息出错！！！";
					// A JSON error aborts the whole submission; no request is sent.
					return result;
				}
			}
			// The first argument is fixed at "1" and the second is the payment option currently
			// chosen in the activity's selector; of the address only the province is sent.
			ApiCall api = new CreateOrderRequest("1", activity.paymentSelector.selected, jsonArray.toString(), activity.address.getProvince(), "", "", "", "");
			try {
				// A failure inside execute reaches the outer catch as a network message, while a
				// parsing failure is caught first by the inner catch, so the two get different
				// messages.
				String response = api.execute();
				try {
					ResponseParser parser = new OrderIdListParser(response);
					activity.couponList = (CouponList) parser.parse();
					if (activity.couponList != null) {
						// A non-empty label means the server refused, and its value is shown.
						// Otherwise the returned list holds the order ids.
						if (!TextUtils.isEmpty(activity.couponList.getLabel())) {
							result = activity.couponList.getValue();
						} else {
							// orderIdList is assigned only here; when the parse yields null it
							// keeps its earlier value, and onPostExecute reads that.
							activity.orderIdList = activity.couponList.getCoupons();
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					result = "解析数据出错！";
				}
			} catch (Exception e3) {
				e3.printStackTrace();
				result = "网络连接出错，请检查网络连接！";
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		double price;
		String error = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		} else if (activity.orderIdList == null || activity.orderIdList.size() <= 0) {
			Toast.makeText(activity, "订单号为空！！！", Toast.LENGTH_LONG).show();
		} else if (activity.orderIdList.size() <= 2) {
			for (String coupon_id : (List<String>) activity.orderIdList) {
				// Joins the ids with "_" and then drops the trailing one. For example, "12" and
				// "34" with an empty orderIds become "12_34_" and then "12_34".
				activity.orderIds = new StringBuilder(String.valueOf(activity.orderIds)).append(coupon_id).append("_").toString();
			}
			activity.orderIds = activity.orderIds.substring(0, activity.orderIds.length() - 1);
			// Empty only when the joined text was one separator, as with a single empty id.
			if (!TextUtils.isEmpty(activity.orderIds)) {
				try {
					// An unparsable total price stops here, before any payment starts.
					price = Double.valueOf(activity.totalPrice).doubleValue();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, "价格出错请核实！！！", Toast.LENGTH_LONG).show();
					return;
				}
				// The payment outcome is delivered to activity.payHandler.
				PayTask.pay("产品购买", activity.orderDescription, price, activity, activity.payResultHandler, activity.orderIds);
				// Returning skips the empty-id toast below, which is reached only when the joined
				// ids are empty.
				return;
			}
			Toast.makeText(activity, "订单号为空！！！", Toast.LENGTH_LONG).show();
		} else {
			// Three or more ids are refused and no payment starts.
			Toast.makeText(activity, "最多允许结算两个不同商家的产品！", Toast.LENGTH_LONG).show();
		}
	}
}
