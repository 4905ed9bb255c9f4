/*
 * Asks the service to geocode: address and location come from the caller, each non-null one is
 * posted along with the optional token, and the reply text is returned unchanged.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class GeocoderRequest extends ApiRequest {
	private String address;
	private String city;
	private String location;

	/**
	 * Either argument may be null to leave that pair out, e.g. passing only location sends the
	 * token and location.
	 */
	public GeocoderRequest(String address, String location) {
		this.address = address;
		this.location = location;
		this.city = null;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		if (this.address != null) {
			BasicNameValuePair addressPair = new BasicNameValuePair(
					"address", this.address);
			params.add(addressPair);
		}

		if (this.location != null) {
			BasicNameValuePair locationPair = new BasicNameValuePair(
					"location", this.location);

			params.add(locationPair);
		}

		if (this.city != null) {
			BasicNameValuePair cityPair = new BasicNameValuePair(
					"city", this.city);
			params.add(cityPair);
		}

		// Returns null when the URL has no host, the status is not 200, or the connection fails.
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/service/geocoder.json", params);
		return response;
	}
}
