/*
 * Searches engineers with optional filters: the constructor stores the caller's values, and
 * execute turns every non-null field into a form pair, in a fixed order, before posting them all
 * to one search endpoint. Passing null for an argument drops its pair, so callers choose filters
 * by which arguments they fill. The token comes first when LongPrefs.store exists, and the sorting
 * pairs come last. The reply is returned as text, or null when HttpUtil.send fails.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class EngineerSearchRequest extends ApiRequest {
	private String cityId;
	private String countyId;
	private String engineerId;
	private String findKey;
	private String latitude;
	private String longitude;
	private String mapX;
	private String mapY;
	private String online;
	private String orderDirection;
	private String productTypeId;
	private String provinceId = null;
	private String radius;
	private String sellerId;
	private String status;

	/**
	 * page and count are kept as strings, so formatting is up to the caller; page "2" with count
	 * "20" is sent exactly as given.
	 */
	private String page;
	private String count;

	private String order;

	/**
	 * The argument order differs from the order of pairs on the wire; execute fixes the wire
	 * order, e.g. sellerId is the second argument but is sent after city_id.
	 */
	public EngineerSearchRequest(String cityId, String sellerId,
			String longitude, String latitude, String findKey, String radius,
			String online, String productTypeId, String page, String count,
			String order, String orderDirection) {
		this.cityId = cityId;
		this.countyId = null;// county_id
		this.sellerId = sellerId;
		this.engineerId = null;// engineer_id
		this.longitude = longitude;
		this.latitude = latitude;
		this.mapY = null;
		this.mapX = null;
		this.findKey = findKey;
		this.radius = radius;
		this.status = null;
		this.online = online;
		this.productTypeId = productTypeId;
		
		this.page = page;
		this.count = count;

		this.order = order;
		this.orderDirection = orderDirection;

	}

	@Override
	public final String execute() {
		// Rebuilt on every call, so the same object can run again without duplicating pairs.
		params = new ArrayList();
		// Without a stored token the search still runs, just without the token pair.
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		if (this.provinceId != null) {
			BasicNameValuePair provinceIdPair = new BasicNameValuePair(
					"province_id", this.provinceId);
			params.add(provinceIdPair);
		}

		// Each filter below follows the same rule: the pair is sent only when the field is
		// non-null, so an empty string still sends an empty value.
		if (this.cityId != null) {
			BasicNameValuePair cityIdPair = new BasicNameValuePair(
					"city_id", this.cityId);
			params.add(cityIdPair);
		}

		if (this.countyId != null) {
			BasicNameValuePair countyIdPair = new BasicNameValuePair(
					"county_id", this.countyId);
			params.add(countyIdPair);
		}

		if (this.sellerId != null) {
			BasicNameValuePair sellerIdPair = new BasicNameValuePair(
					"seller_id", this.sellerId);
			params.add(sellerIdPair);
		}

		if (this.engineerId != null) {
			BasicNameValuePair engineerIdPair = new BasicNameValuePair(
					"engineer_id", this.engineerId);
			params.add(engineerIdPair);
		}

		// Longitude is sent under the key long and latitude under lat, as the strings passed in.
		if (this.longitude != null) {
			BasicNameValuePair longitudePair = new BasicNameValuePair(
					"long", this.longitude);
			params.add(longitudePair);
		}

		if (this.latitude != null) {
			BasicNameValuePair latitudePair = new BasicNameValuePair(
					"lat", this.latitude);
			params.add(latitudePair);
		}

		if (this.mapY != null) {
			BasicNameValuePair mapYPair = new BasicNameValuePair(
					"map_y", this.mapY);
			params.add(mapYPair);
		}

		if (this.mapX != null) {
			BasicNameValuePair mapXPair = new BasicNameValuePair(
					"map_x", this.mapX);
			params.add(mapXPair);
		}

		// findKey is forwarded as find_key unchanged; HttpUtil form-encodes it as UTF-8 later.
		if (this.findKey != null) {
			BasicNameValuePair findKeyPair = new BasicNameValuePair(
					"find_key", this.findKey);
			params.add(findKeyPair);
		}

		if (this.radius != null) {
			BasicNameValuePair radiusPair = new BasicNameValuePair(
					"radius", this.radius);
			params.add(radiusPair);
		}

		if (this.status != null) {
			BasicNameValuePair statusPair = new BasicNameValuePair(
					"status", this.status);
			params.add(statusPair);
		}

		if (this.online != null) {
			BasicNameValuePair onlinePair = new BasicNameValuePair(
					"online", this.online);
			params.add(onlinePair);
		}

		if (this.productTypeId != null) {
			BasicNameValuePair productTypeIdPair = new BasicNameValuePair(
					"product_type_id", this.productTypeId);
			params.add(productTypeIdPair);
		}

		if (this.page != null) {
			BasicNameValuePair pageBasicNameValuePair = new BasicNameValuePair(
					"page", page);
			params.add(pageBasicNameValuePair);
		}

		if (this.count != null) {
			BasicNameValuePair countBasicNameValuePair = new BasicNameValuePair(
					"count", count);
			params.add(countBasicNameValuePair);
		}



		// order and order_direction are independent, so either can be sent without the other.
		if (order != null) {
			BasicNameValuePair orderTypeBasicNameValuePair = new BasicNameValuePair(
					"order", order);
			params.add(orderTypeBasicNameValuePair);
		}
		// order_direction
		if (orderDirection != null) {
			BasicNameValuePair orderDirectionBasicNameValuePair = new BasicNameValuePair(
					"order_direction", orderDirection);
			params.add(orderDirectionBasicNameValuePair);
		}
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/service/find_engineerv2.json", params);
		return response;
	}
}
