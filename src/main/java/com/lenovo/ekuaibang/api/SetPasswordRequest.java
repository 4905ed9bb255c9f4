/*
 * Changes the account password: execute sends the token when a store exists, then the old
 * password, the new one and its confirmation under oldpasswd, newpasswd and cfgpasswd to the
 * set_passv2 endpoint.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class SetPasswordRequest extends ApiRequest {
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	public SetPasswordRequest(final String oldPasswd, final String newPasswd, final String cfgPasswd) {
		this.oldPassword = oldPasswd;
		this.newPassword = newPasswd;
		this.confirmPassword = cfgPasswd;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// All three passwords go out as given; no local comparison of the new and confirm values
		// is made, so a mismatch is left to the server's reply.
		BasicNameValuePair param2 = new BasicNameValuePair("oldpasswd", this.oldPassword);
		this.params.add(param2);
		BasicNameValuePair param3 = new BasicNameValuePair("newpasswd", this.newPassword);
		this.params.add(param3);
		BasicNameValuePair param4 = new BasicNameValuePair("cfgpasswd", this.confirmPassword);
		this.params.add(param4);
		final String path = "http://api.service-mall.example" + "/account/set_passv2.json";
		return HttpUtil.send(path, this.params);
	}
}
