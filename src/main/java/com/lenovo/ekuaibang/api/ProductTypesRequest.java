/*
 * Requests the list of product types, sending only the token when a store exists; with no store
 * the parameter list is empty.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class ProductTypesRequest extends ApiRequest {
	public ProductTypesRequest() {
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		final String path = "http://api.service-mall.example" + "/service/product_types.json";
		return HttpUtil.send(path, this.params);
	}
}
