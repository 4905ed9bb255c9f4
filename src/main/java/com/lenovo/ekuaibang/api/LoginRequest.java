/*
 * Logs in by posting user_name, pass and appid with no token, and returns the server's reply text.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class LoginRequest extends ApiRequest {
	private String userName;
	private String password;
	private String appId;

	public LoginRequest(String name, String pass, String appid) {
		this.userName = name;
		this.password = pass;
		this.appId = appid;
	}

	@Override
	public final String execute() {
		// Unlike the other requests it never reads LongPrefs, so it works before any token exists.
		params = new ArrayList();
		BasicNameValuePair uNameNameValuePair = new BasicNameValuePair(
				"user_name", userName);
		params.add(uNameNameValuePair);
		// The password goes in the pass pair, and HttpUtil masks that name when it logs
		// parameters.
		BasicNameValuePair uPassNameValuePair = new BasicNameValuePair("pass",
				password);
		params.add(uPassNameValuePair);
		BasicNameValuePair uAppidNameValuePair = new BasicNameValuePair(
				"appid", appId);
		params.add(uAppidNameValuePair);
		String result = HttpUtil.send(
				"http://api.enjoy3c.com/account/login.json", this.params);
		return result;
	}
}
