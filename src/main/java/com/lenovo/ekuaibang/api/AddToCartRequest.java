/*
 * Adds a product to the cart: the constructor keeps the product id, count and engineer id as
 * strings, and execute sends them, after the token when a store exists, to the add-into-cart
 * endpoint through HttpUtil.send.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class AddToCartRequest extends ApiRequest {
	private String engineerId;
	private String count;
	private String productId;

	public AddToCartRequest(final String p_product_id, final String p_count, final String p_engineer_id) {
		this.productId = p_product_id;
		this.count = p_count;
		this.engineerId = p_engineer_id;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// These three are always added whatever their value; only the token depends on a store
		// being present.
		BasicNameValuePair param2 = new BasicNameValuePair("count", this.count);
		this.params.add(param2);
		BasicNameValuePair param3 = new BasicNameValuePair("product_id", this.productId);
		this.params.add(param3);
		BasicNameValuePair param4 = new BasicNameValuePair("engineer_id", this.engineerId);
		this.params.add(param4);
		final String path = "http://api.service-mall.example" + "/shop/add_into_cart.json";
		return HttpUtil.send(path, this.params);
	}
}
