/*
 * Fetches one engineer's details by posting the token and engineer_id, and returns the reply body,
 * or null when HttpUtil.send fails.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class EngineerInfoRequest extends ApiRequest {
	private String engineerId;

	public EngineerInfoRequest(String engineerId) {
		this.engineerId = engineerId;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// Needs LongPrefs.store to be non-null, since nothing guards the getToken call here.
		BasicNameValuePair auth = new BasicNameValuePair("token",
				LongPrefs.store.getToken());
		params.add(auth);
		BasicNameValuePair engineerIdPair = new BasicNameValuePair(
				"engineer_id", engineerId);
		params.add(engineerIdPair);
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/seller/engineer_info.json", params);
		return response;
	}
}
