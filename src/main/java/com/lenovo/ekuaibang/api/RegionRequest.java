/*
 * Looks up a region by posting the optional token and region_id, and returns the reply text.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class RegionRequest extends ApiRequest {

	private String regionId;

	public RegionRequest(String regionId) {
		this.regionId = regionId;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		// With no LongPrefs.store the lookup goes out without a token.
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		// region_id is always added, so a null regionId still yields a pair.
		BasicNameValuePair regionIdpair = new BasicNameValuePair(
				"region_id", regionId);
		params.add(regionIdpair);
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/app/get_region.json",
				params);
		return response;
	}
}
