/*
 * Asks for one product's detail by product id; the token goes along only when both a store and a
 * non-null token exist.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class ProductDetailRequest extends ApiRequest {
	private String productId;

	public ProductDetailRequest(final String product_id_) {
		this.productId = product_id_;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		// This request checks the token itself as well as the store, so a store without a token
		// sends only product_id.
		if (LongPrefs.store != null && LongPrefs.store.getToken() != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		BasicNameValuePair param2 = new BasicNameValuePair("product_id", this.productId);
		this.params.add(param2);
		final String path = "http://api.service-mall.example" + "/service/product_detail.json";
		return HttpUtil.send(path, this.params);
	}
}
