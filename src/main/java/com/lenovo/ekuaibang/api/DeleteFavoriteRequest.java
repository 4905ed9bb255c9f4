/*
 * Removes a favorite by posting the token and fav_id to the delete endpoint and returning
 * HttpUtil's reply.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class DeleteFavoriteRequest extends ApiRequest {
	private String favId;

	public DeleteFavoriteRequest(String favId) {
		this.favId = favId;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();
		// LongPrefs.store is dereferenced without a check, so it must be set before execute runs.
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		this.params.add(auth);
		BasicNameValuePair favIdPair = new BasicNameValuePair(
				"fav_id", this.favId);
		this.params.add(favIdPair);
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/service/del_fav.json", this.params);
		return response;
	}
}
