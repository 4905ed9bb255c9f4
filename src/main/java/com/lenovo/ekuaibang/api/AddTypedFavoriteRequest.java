/*
 * Adds a favorite whose endpoint and id field depend on type: 1 sends product_id, 2 sends shop_id
 * and 3 sends engineer_id, each to its own favorite endpoint, and the reply text from
 * HttpUtil.send is returned.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class AddTypedFavoriteRequest extends ApiRequest {
	private String targetId;
	private int type;

	public AddTypedFavoriteRequest(String targetId, int type) {
		this.targetId = targetId;
		this.type = type;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// LongPrefs.store must be non-null here; unlike the guarded requests, nothing checks it
		// before getToken.
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		params.add(auth);
		String requrl = "";
		// Example: new AddTypedFavoriteRequest("42", 3) posts the token plus engineer_id=42 to the
		// engineer favorite endpoint.
		if (type == 1) {
			BasicNameValuePair productIdPair = new BasicNameValuePair(
					"product_id", targetId);
			params.add(productIdPair);
			requrl = "http://api.enjoy3c.com/service/product_fav.json";
		} else if (type == 3) {
			BasicNameValuePair engineerIdPair = new BasicNameValuePair(
					"engineer_id", targetId);
			params.add(engineerIdPair);
			requrl = "http://api.enjoy3c.com/service/engineer_fav.json";
		} else if (type == 2) {
			BasicNameValuePair shopIdPair = new BasicNameValuePair(
					"shop_id", targetId);
			params.add(shopIdPair);
			requrl = "http://api.enjoy3c.com/service/shop_fav.json";
		} else {
			// unknown type: no id parameter is sent
			requrl = "http://api.enjoy3c.com/service/product_fav.json";
		}
		String response = HttpUtil.send(requrl, params);
		return response;
	}
}
