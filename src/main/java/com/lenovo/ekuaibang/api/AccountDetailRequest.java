/*
 * Posts the session token, when a store exists, to the account detail endpoint and returns
 * whatever HttpUtil.send gives back; it takes no other input.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class AccountDetailRequest extends ApiRequest {
	public AccountDetailRequest() {
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		// Without a store the request goes out with an empty parameter list.
		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		final String path = "http://api.service-mall.example" + "/account/detail.json";
		return HttpUtil.send(path, this.params);
	}
}
