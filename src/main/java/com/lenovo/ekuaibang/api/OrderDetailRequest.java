/*
 * Fetches one order's detail by posting the token and order_id; the reply text is returned, or
 * null on any HttpUtil.send failure.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class OrderDetailRequest extends ApiRequest {
	private String orderId;

	public OrderDetailRequest(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// No null check on LongPrefs.store, so it must be set before execute runs.
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		params.add(auth);
		BasicNameValuePair orderIdPair = new BasicNameValuePair(
				"order_id", orderId);
		params.add(orderIdPair);
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/order/detail.json", params);
		return response;
	}
}
