/*
 * Acts on one order: the token and order_id are posted, and action picks which order endpoint
 * receives them.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class OrderActionRequest extends ApiRequest {

	private int action;
	private String orderId;

	public OrderActionRequest(String orderId, int action) {
		this.orderId = orderId;
		this.action = action;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// Requires LongPrefs.store to be set.
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		params.add(auth);
		BasicNameValuePair orderIdPair = new BasicNameValuePair(
				"order_id", orderId);
		params.add(orderIdPair);
		String response = null;
		// 0 and 1 each post to their own order endpoint; any other value, e.g. 2, makes no request
		// and returns null.
		if (action == 0) {
			response = HttpUtil.send(
					"http://api.enjoy3c.com/order/sure_order.json", params);
		} else if (action == 1) {
			response = HttpUtil.send(
					"http://api.enjoy3c.com/order/del_order.json", params);
		}
		return response;
	}
}
