/*
 * Lists orders in one status: the optional token, order_status and any non-null paging values are
 * posted in that order to the order list endpoint.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class OrderListRequest extends ApiRequest {
	private String orderStatus;

	private String page = null;
	private String count = null;

	public OrderListRequest(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// With no stored token the list is still requested, just without one.
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		// order_status is always sent, even when the constructor received null.
		BasicNameValuePair orderStatusPair = new BasicNameValuePair(
				"order_status", this.orderStatus);

		params.add(orderStatusPair);

		if (this.page != null) {
			BasicNameValuePair pagePair = new BasicNameValuePair(
					"page", this.page);
			params.add(pagePair);
		}

		if (this.count != null) {
			BasicNameValuePair countPair = new BasicNameValuePair(
					"count", this.count);
			params.add(countPair);
		}

		String response = HttpUtil.send(
				"http://api.enjoy3c.com/order/list.json", params);
		return response;
	}
}
