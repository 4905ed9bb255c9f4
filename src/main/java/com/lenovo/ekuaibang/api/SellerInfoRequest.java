/*
 * Fetches a seller's information by sending the seller id, after the token when a store exists, to
 * the seller info endpoint.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class SellerInfoRequest extends ApiRequest {
	private String sellerId;

	public SellerInfoRequest(final String seller_id_) {
		this.sellerId = seller_id_;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// seller_id is always added, whether or not a store is present.
		BasicNameValuePair param2 = new BasicNameValuePair("seller_id", this.sellerId);
		this.params.add(param2);
		final String path = "http://api.service-mall.example" + "/seller/info.json";
		return HttpUtil.send(path, this.params);
	}
}
