/*
 * Changes one cart line: the token and product_id are always sent, and type chooses between
 * removing the product and setting its quantity.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class CartUpdateRequest extends ApiRequest {
	private String num;
	private String productId;
	private int type;

	public CartUpdateRequest(String productId, String num, int tp) {
		this.productId = productId;
		this.num = num;
		this.type = tp;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		params.add(auth);
		BasicNameValuePair productIdPair = new BasicNameValuePair(
				"product_id", productId);
		params.add(productIdPair);
		String result = "";
		// type 2 posts to the cart-removal endpoint without num; any other value, e.g. 1 with num
		// "3", adds num=3 and posts to the update endpoint.
		if (this.type == 2) {
			result = HttpUtil.send(
					"http://api.enjoy3c.com/shop/del_out_cart.json", params);
		} else {
			BasicNameValuePair numPair = new BasicNameValuePair(
					"num", num);
			params.add(numPair);
			result = HttpUtil.send(
					"http://api.enjoy3c.com/shop/update_cart.json", params);
		}
		return result;
	}
}
