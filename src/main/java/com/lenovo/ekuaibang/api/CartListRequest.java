/*
 * Fetches the cart list by sending the token when a store exists, plus page and count only when
 * they are set.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class CartListRequest extends ApiRequest {
	private String page = null;
	private String count = null;

	public CartListRequest() {
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// This is a null check rather than an emptiness check, so an empty string would still be
		// sent as the page value.
		if (this.page != null) {
			BasicNameValuePair param2 = new BasicNameValuePair("page", this.page);
			this.params.add(param2);
		}

		if (this.count != null) {
			BasicNameValuePair param3 = new BasicNameValuePair("count", this.count);
			this.params.add(param3);
		}

		final String path = "http://api.service-mall.example" + "/shop/cart_list.json";
		return HttpUtil.send(path, this.params);
	}
}
