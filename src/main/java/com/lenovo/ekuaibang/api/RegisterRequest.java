/*
 * Registers a new account by posting the user name, password and its confirmation to the register
 * endpoint.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public final class RegisterRequest extends ApiRequest {
	private String password;
	private String passwordConfirm;
	private String userName;

	public RegisterRequest(final String user_name, final String password, final String password_confirm) {
		this.userName = user_name;
		this.password = password;
		this.passwordConfirm = password_confirm;
	}

	@Override
	public final String execute() {
		// No token is added and LongPrefs is not read; the three values are sent as given, with no
		// local check that the two passwords match.
		this.params = new ArrayList();
		BasicNameValuePair param = new BasicNameValuePair("user_name", this.userName);
		this.params.add(param);
		BasicNameValuePair param2 = new BasicNameValuePair("pass", this.password);
		this.params.add(param2);
		BasicNameValuePair param3 = new BasicNameValuePair("pass_again", this.passwordConfirm);
		this.params.add(param3);
		final String path = "http://api.service-mall.example" + "/account/register.json";
		return HttpUtil.send(path, this.params);
	}
}
