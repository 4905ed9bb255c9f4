/*
 * Lists the comments on one product: the optional token and product_id, then page and count when
 * non-null, are posted and the reply text is returned.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import com.lenovo.ekuaibang.application.LongPrefs;

import org.apache.http.message.BasicNameValuePair;

public final class ProductCommentListRequest extends ApiRequest {
	private String productId;
	private String page;
	private String count;

	/**
	 * Paging starts as null, so a new request leaves out page and count.
	 */
	public ProductCommentListRequest(String productId) {
		this.productId = productId;
		this.page = null;
		this.count = null;
	}

	@Override
	public final String execute() {
		params = new ArrayList();
		if (LongPrefs.store != null) {
			BasicNameValuePair auth = new BasicNameValuePair("token",
					LongPrefs.store.getToken());
			params.add(auth);
		}
		// product_id is sent every time, even if productId is null.
		BasicNameValuePair productIdPair = new BasicNameValuePair(
				"product_id", this.productId);
		params.add(productIdPair);
		if (this.page != null) {
			BasicNameValuePair pagePair = new BasicNameValuePair(
					"page", this.page);
			params.add(pagePair);
		}

		if (this.count != null) {
			BasicNameValuePair countPair = new BasicNameValuePair(
					"count", this.count);
			params.add(countPair);
		}

		// Returns null when HttpUtil.send sees a non-200 status or a connection failure.
		String response = HttpUtil.send(
				"http://api.enjoy3c.com/service/product_comment_list.json",
				this.params);
		return response;
	}
}
