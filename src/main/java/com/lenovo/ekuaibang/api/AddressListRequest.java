/*
 * Fetches the account's address list by posting only the token, when one is stored, and returns
 * the raw reply from HttpUtil.send.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class AddressListRequest extends ApiRequest {

	public AddressListRequest() {

	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// With no LongPrefs.store the call still goes out, but with no body, because HttpUtil
		// skips the entity for an empty list.
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/account/list_addresses.json",
				params);
		return response;
	}
}
