/*
 * Sends one address id with the session token to one of two account endpoints, chosen in execute
 * by the isDelete flag set in the constructor.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class AddressActionRequest extends ApiRequest {
	private String addressId;
	// 0 deletes the address; any other value makes it the default address
	private int isDelete;

	public AddressActionRequest(final String address_id, final int is_delete) {
		this.addressId = address_id;
		this.isDelete = is_delete;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();
		// The token is read with no null check on LongPrefs.store, so the store must be set before
		// execute runs.
		BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
		this.params.add(param);
		BasicNameValuePair param2 = new BasicNameValuePair("address_id", this.addressId);
		this.params.add(param2);
		return this.isDelete == 0 ? HttpUtil.send("http://api.service-mall.example" + "/account/del_address.json", this.params) : HttpUtil.send("http://api.service-mall.example" + "/account/default_address.json", this.params);
	}
}
