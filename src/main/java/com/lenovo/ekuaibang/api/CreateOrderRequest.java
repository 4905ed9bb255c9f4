/*
 * Creates an order from eight caller-supplied strings. The constructor stores them in fields, and
 * execute sends them in a fixed order after the session token to the createv2 order endpoint,
 * returning HttpUtil.send's reply. Every field is sent unconditionally, so the caller decides what
 * each holds; products is already a string here, unlike BuyRequest, which serialises a JSONArray
 * itself.
 */
package com.lenovo.ekuaibang.api;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.lenovo.ekuaibang.application.LongPrefs;

public final class CreateOrderRequest extends ApiRequest {
	private String addressId;
	private String orderDesc;
	private String orderType;
	private String payType;
	private String products;
	private String serviceDate;
	private String serviceEndTime;
	private String serviceTime;

	/**
	 * service_date, service_time and service_end_time are consecutive String arguments, so
	 * swapping two of them still compiles without complaint.
	 */
	public CreateOrderRequest(final String order_type, final String pay_type, final String products, final String address_id, final String service_date, final String service_time, final String service_end_time, final String order_desc) {
		this.products = products;
		this.orderType = order_type;
		this.payType = pay_type;
		this.addressId = address_id;
		this.serviceDate = service_date;
		this.serviceTime = service_time;
		this.serviceEndTime = service_end_time;
		this.orderDesc = order_desc;
	}

	@Override
	public final String execute() {
		this.params = new ArrayList();
		// The token is read without a null check, so LongPrefs.store must be set before execute.
		BasicNameValuePair param = new BasicNameValuePair("token", LongPrefs.store.getToken());
		this.params.add(param);
		BasicNameValuePair param2 = new BasicNameValuePair("order_type", this.orderType);
		this.params.add(param2);
		BasicNameValuePair param3 = new BasicNameValuePair("products", this.products);
		this.params.add(param3);
		BasicNameValuePair param4 = new BasicNameValuePair("pay_type", this.payType);
		this.params.add(param4);
		BasicNameValuePair param5 = new BasicNameValuePair("address_id", this.addressId);
		this.params.add(param5);
		BasicNameValuePair param6 = new BasicNameValuePair("service_date", this.serviceDate);
		this.params.add(param6);
		BasicNameValuePair param7 = new BasicNameValuePair("service_time", this.serviceTime);
		this.params.add(param7);
		BasicNameValuePair param8 = new BasicNameValuePair("service_end_time", this.serviceEndTime);
		this.params.add(param8);
		BasicNameValuePair param9 = new BasicNameValuePair("order_desc", this.orderDesc);
		this.params.add(param9);
		final String path = "http://api.service-mall.example" + "/order/createv2.json";
		return HttpUtil.send(path, this.params);
	}
}
