/*
 * Lists products for a seller or engineer. Two constructors set different field subsets: the first
 * gives seller, engineer and sub type with no paging, the second gives a search key with seller,
 * engineer, page and count and no sub type. execute sends each set value after the token and posts
 * to the product_list endpoint.
 */
package com.lenovo.ekuaibang.api;

import android.text.TextUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class ProductListRequest extends ApiRequest {
	private String count;
	private String engineerId;
	private String findKey;
	private String page;
	private String sellerId;
	private String subType;

	/**
	 * This form leaves findKey at its default null, which keeps find_key out of the request.
	 */
	public ProductListRequest(final String sellerId, final String engineerId, final String subType) {
		this.sellerId = sellerId;
		this.engineerId = engineerId;
		this.page = null;
		this.count = null;
		this.subType = subType;
	}

	public ProductListRequest(final String _find_key, final String sellerId, final String engineerId, final String page, final String count) {
		this.findKey = _find_key;
		this.sellerId = sellerId;
		this.engineerId = engineerId;
		this.page = page;
		this.count = count;
		this.subType = null;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();

		if (LongPrefs.store != null) {
			BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
			this.params.add(param);
		}

		// These four use null checks, so an empty string is still sent; sub_type and find_key
		// below are skipped when empty as well.
		if (this.sellerId != null) {
			BasicNameValuePair param2 = new BasicNameValuePair("seller_id", this.sellerId);
			this.params.add(param2);
		}

		if (this.engineerId != null) {
			// Sent under the name enginner_id, which differs from the engineer_id name used by
			// AddToCartRequest.
			BasicNameValuePair param3 = new BasicNameValuePair("enginner_id", this.engineerId);
			this.params.add(param3);
		}

		if (this.page != null) {
			BasicNameValuePair param4 = new BasicNameValuePair("page", this.page);
			this.params.add(param4);
		}

		if (this.count != null) {
			BasicNameValuePair param5 = new BasicNameValuePair("count", this.count);
			this.params.add(param5);
		}

		if (!TextUtils.isEmpty(this.subType)) {
			BasicNameValuePair param6 = new BasicNameValuePair("sub_type", this.subType);
			this.params.add(param6);
		}

		if (!TextUtils.isEmpty(this.findKey)) {
			BasicNameValuePair param7 = new BasicNameValuePair("find_key", this.findKey);
			this.params.add(param7);
		}

		final String path = "http://api.service-mall.example" + "/service/product_list.json";
		return HttpUtil.send(path, this.params);
	}
}
