/*
 * Lists the user's favorites of one kind: execute posts the stored token, and type selects which
 * list endpoint receives the form.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class FavoriteListRequest extends ApiRequest {

	private int type;
	
	private String page = null;
	private String count = null;
	
	public FavoriteListRequest(int type) {
		this.type = type;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// The token is optional; with no store the request still goes out.
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		if (this.page != null) {
			BasicNameValuePair pagebasicNameValuePair = new BasicNameValuePair(
					"page", page);
			params.add(pagebasicNameValuePair);
		}

		if (this.count != null) {
			BasicNameValuePair countbasicNameValuePair = new BasicNameValuePair(
					"count", count);
			params.add(countbasicNameValuePair);
		}
		String response = null;
		// Here 1 is the engineer list, 2 the shop list and 3 the product list; any other value,
		// e.g. 0, falls back to the engineer list. AddTypedFavoriteRequest numbers 1 and 3 the
		// other way round.
		if (type == 1) {
			response = HttpUtil.send(
					"http://api.enjoy3c.com/service/engineer_fav_list.json",
					params);
		} else if (type == 2) {
			response = HttpUtil.send(
					"http://api.enjoy3c.com/service/shop_fav_list.json",
					params);
		} else if (type == 3) {
			response = HttpUtil.send(
					"http://api.enjoy3c.com/service/product_fav_list.json",
					params);
		} else {
			// default 
			response = HttpUtil.send(
					"http://api.enjoy3c.com/service/engineer_fav_list.json",
					params);
		}
		return response;
	}
}
