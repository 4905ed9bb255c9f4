/*
 * Adds a favorite: execute builds a fresh form list from the stored token, the favorite id and the
 * numeric type, and posts it through HttpUtil.send.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class AddFavoriteRequest extends ApiRequest {
	private String favId;
	private int type;

	public AddFavoriteRequest(String favId, int type) {
		this.favId = favId;
		this.type = type;
	}

	@Override
	public final String execute() {
		// A new list on every call, so running execute twice does not stack duplicate pairs.
		params = new ArrayList();
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		BasicNameValuePair favIdPair = new BasicNameValuePair("fav_id", favId);
		params.add(favIdPair);
		// The int type goes out as its decimal text, e.g. 3 is sent as "3".
		BasicNameValuePair typeBasicNameValuePair = new BasicNameValuePair("type", String.valueOf(type));
		params.add(typeBasicNameValuePair);
		String response = HttpUtil.send("http://api.enjoy3c.com/service/fav.json",
				params);
		return response;
	}
}
