/*
 * Lists the districts of one city: city_id is added first, then the token if one is stored, and
 * the pairs are posted in that order.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class DistrictListRequest extends ApiRequest {
	private String cityId;

	public DistrictListRequest(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// Unlike the token, city_id is added every time, even when cityId is null.
		BasicNameValuePair cityIdPair = new BasicNameValuePair(
				"city_id", cityId);
		params.add(cityIdPair);
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/service/district_list.json", params);
		return response;
	}
}
