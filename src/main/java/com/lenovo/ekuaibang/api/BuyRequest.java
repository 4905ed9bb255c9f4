/*
 * Places a purchase: execute sends the token when a store exists, then type, hand_over and the
 * product list, serialised as one JSON string, to the buy endpoint via HttpUtil.send.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class BuyRequest extends ApiRequest {
	private String handOver;
	private JSONArray products;
	private String type;

	public BuyRequest(final String type, final String hand_over, final JSONArray products) {
		this.type = type;
		this.handOver = hand_over;
		this.products = products;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		BasicNameValuePair param2 = new BasicNameValuePair("type", this.type);
		this.params.add(param2);
		BasicNameValuePair param3 = new BasicNameValuePair("hand_over", this.handOver);
		this.params.add(param3);
		// The whole JSONArray travels as a single text field, so products must be non-null; two
		// items, for example, become one value of the form [{...},{...}] under products_tar.
		final String allTars = this.products.toString();
		final BasicNameValuePair param4 = new BasicNameValuePair("products_tar", allTars);
		this.params.add(param4);
		final String path = "http://api.service-mall.example" + "/shop/buy.json";
		return HttpUtil.send(path, this.params);
	}
}
