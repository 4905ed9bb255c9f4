/*
 * Sends a delivery address to the set_address endpoint. The constructor takes nine strings, and
 * execute sends the token when a store exists, then every field that is not null, through
 * HttpUtil.send. Because each field is checked separately, a caller can pass null to leave any one
 * of them out of the request.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class SetAddressRequest extends ApiRequest {
	private String addressId;
	private String address;
	private String provinceCode;
	private String cityCode;
	private String countyCode;
	private String postcode;
	private String tel;
	private String receiver;
	private String isDefault;

	/**
	 * Argument order is address id, then province, city and county codes, then address, postcode,
	 * tel, receiver and is_default; all are Strings, so a swap compiles.
	 */
	public SetAddressRequest(final String address_id, final String province_code, final String city_code, final String county_code, final String address, final String postcode, final String tel, final String receiver, final String is_default) {
		this.addressId = address_id;
		this.provinceCode = province_code;
		this.cityCode = city_code;
		this.countyCode = county_code;
		this.address = address;
		this.postcode = postcode;
		this.tel = tel;
		this.receiver = receiver;
		this.isDefault = is_default;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			final BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// The checks are for null only: an empty string, such as a blank postcode, is still sent
		// as an empty value.
		if (this.addressId != null) {
			final BasicNameValuePair param2 = new BasicNameValuePair("address_id", this.addressId);
			this.params.add(param2);
		}

		if (this.provinceCode != null) {
			final BasicNameValuePair param3 = new BasicNameValuePair("province_code", this.provinceCode);
			this.params.add(param3);
		}

		if (this.cityCode != null) {
			final BasicNameValuePair param4 = new BasicNameValuePair("city_code", this.cityCode);
			this.params.add(param4);
		}

		if (this.countyCode != null) {
			final BasicNameValuePair param5 = new BasicNameValuePair("county_code", this.countyCode);
			this.params.add(param5);
		}

		if (this.address != null) {
			final BasicNameValuePair param6 = new BasicNameValuePair("address", this.address);
			this.params.add(param6);
		}

		if (this.postcode != null) {
			final BasicNameValuePair param7 = new BasicNameValuePair("postcode", this.postcode);
			this.params.add(param7);
		}

		if (this.tel != null) {
			final BasicNameValuePair param8 = new BasicNameValuePair("tel", this.tel);
			this.params.add(param8);
		}

		if (this.receiver != null) {
			final BasicNameValuePair param9 = new BasicNameValuePair("receiver", this.receiver);
			this.params.add(param9);
		}

		// is_default is passed through as a string in whatever form the caller supplies.
		if (this.isDefault != null) {
			final BasicNameValuePair param10 = new BasicNameValuePair("is_default", this.isDefault);
			this.params.add(param10);
		}

		final String path = "http://api.service-mall.example" + "/account/set_address.json";
		return HttpUtil.send(path, this.params);
	}
}
