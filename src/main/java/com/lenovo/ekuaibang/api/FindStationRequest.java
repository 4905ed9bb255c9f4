/*
 * Searches for service stations. The constructor takes a search key, longitude, latitude, radius,
 * city id, product type id, sort order and direction, and paging values, all as strings, and gives
 * every other filter field null. execute then adds one parameter per field that is neither null
 * nor empty, after the token when a store exists, and sends the list to the find_stationv2
 * endpoint. Because TextUtils.isEmpty treats null and zero-length strings alike, a caller can omit
 * any filter by passing either.
 */
package com.lenovo.ekuaibang.api;

import android.text.TextUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class FindStationRequest extends ApiRequest {
	private String cityId;
	private String countyId;
	private String count;
	private String findKey;
	private String latitude;
	private String longitude;
	private String mapX;
	private String mapY;
	private String order;
	private String orderDirection;
	private String page;
	private String productTypeId;
	private String provinceId;
	private String radius;
	private String stationAddr;
	private String stationName;

	/**
	 * _lng comes before _lat; swapping them still compiles, as every argument is a String.
	 */
	public FindStationRequest(final String _find_key, final String _lng, final String _lat, final String _radius, final String _city_id, final String _product_type_id, final String order, final String order_direction, final String page, final String count) {
		// The first block gives every filter field a null start; the assignments below then write
		// the constructor arguments over it.
		this.mapX = null;
		this.mapY = null;
		this.radius = null;
		this.provinceId = null;
		this.cityId = null;
		this.countyId = null;
		this.productTypeId = null;
		this.order = null;
		this.orderDirection = null;
		this.page = null;
		this.count = null;
		this.findKey = _find_key;
		this.stationName = null;
		this.stationAddr = null;
		this.longitude = _lng;
		this.latitude = _lat;
		this.mapX = null;
		this.mapY = null;
		this.radius = _radius;
		this.provinceId = null;
		this.cityId = _city_id;
		this.countyId = null;
		this.productTypeId = _product_type_id;
		this.order = order;
		this.orderDirection = order_direction;
		this.page = page;
		this.count = count;
	}

	@Override
	public final String execute() {
		// A fresh list on each call means a repeated execute does not pile up duplicate
		// parameters.
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// Each filter below follows the same rule: skip it when null or empty, otherwise send it
		// under its wire name, for example findKey as find_key.
		if (!TextUtils.isEmpty(this.findKey)) {
			BasicNameValuePair param2 = new BasicNameValuePair("find_key", this.findKey);
			this.params.add(param2);
		}

		if (!TextUtils.isEmpty(this.stationName)) {
			BasicNameValuePair param3 = new BasicNameValuePair("find_station_name", this.stationName);
			this.params.add(param3);
		}

		if (!TextUtils.isEmpty(this.stationAddr)) {
			BasicNameValuePair param4 = new BasicNameValuePair("find_station_addr", this.stationAddr);
			this.params.add(param4);
		}

		// Longitude is sent under the name long and latitude under lat, not under their field
		// names.
		if (!TextUtils.isEmpty(this.longitude)) {
			BasicNameValuePair param5 = new BasicNameValuePair("long", this.longitude);
			this.params.add(param5);
		}

		if (!TextUtils.isEmpty(this.latitude)) {
			BasicNameValuePair param6 = new BasicNameValuePair("lat", this.latitude);
			this.params.add(param6);
		}

		if (!TextUtils.isEmpty(this.mapX)) {
			BasicNameValuePair param7 = new BasicNameValuePair("map_x", this.mapX);
			this.params.add(param7);
		}

		if (!TextUtils.isEmpty(this.mapY)) {
			BasicNameValuePair param8 = new BasicNameValuePair("map_y", this.mapY);
			this.params.add(param8);
		}

		if (!TextUtils.isEmpty(this.radius)) {
			BasicNameValuePair param9 = new BasicNameValuePair("radius", this.radius);
			this.params.add(param9);
		}

		if (!TextUtils.isEmpty(this.provinceId)) {
			BasicNameValuePair param10 = new BasicNameValuePair("province_id", this.provinceId);
			this.params.add(param10);
		}

		if (!TextUtils.isEmpty(this.cityId)) {
			BasicNameValuePair param11 = new BasicNameValuePair("city_id", this.cityId);
			this.params.add(param11);
		}

		if (!TextUtils.isEmpty(this.countyId)) {
			BasicNameValuePair param12 = new BasicNameValuePair("county_id", this.countyId);
			this.params.add(param12);
		}

		if (!TextUtils.isEmpty(this.productTypeId)) {
			BasicNameValuePair param13 = new BasicNameValuePair("product_type_id", this.productTypeId);
			this.params.add(param13);
		}

		if (!TextUtils.isEmpty(this.order)) {
			BasicNameValuePair param14 = new BasicNameValuePair("order", this.order);
			this.params.add(param14);
		}

		if (!TextUtils.isEmpty(this.orderDirection)) {
			BasicNameValuePair param15 = new BasicNameValuePair("order_direction", this.orderDirection);
			this.params.add(param15);
		}

		// Paging values go last; with page "2" and count "10" the list ends with page=2 followed
		// by count=10.
		if (!TextUtils.isEmpty(this.page)) {
			BasicNameValuePair param16 = new BasicNameValuePair("page", this.page);
			this.params.add(param16);
		}

		if (!TextUtils.isEmpty(this.count)) {
			BasicNameValuePair param17 = new BasicNameValuePair("count", this.count);
			this.params.add(param17);
		}

		final String path = "http://api.service-mall.example" + "/service/find_stationv2.json";
		return HttpUtil.send(path, this.params);
	}
}
