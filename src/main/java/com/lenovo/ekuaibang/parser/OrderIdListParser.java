/*
 * Collects the order_id strings from a reply into a CouponList's coupon list, or records errno and
 * error when the server reports a failure. Unlike the other parsers here it never returns null:
 * empty input gives a CouponList with nothing set.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.CouponList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderIdListParser extends JsonResponseParser {
	private String json;

	public OrderIdListParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		CouponList couponList = new CouponList();
		JSONObject data = parseEnvelope(json);
		// A null or empty reply has no envelope and gives the model with no order ids.
		if (data == null)
			return couponList;
		if (data.isNull("errno")) {
			// The order array sits under a key of the same name as the envelope key, inside the
			// unwrapped object; each element must hold an order_id string.
			JSONArray array = data.getJSONArray("ekuaibang");
			List<String> orderIdList = new ArrayList<String>();

			for (int index = 0; index < array.length(); index++) {
				JSONObject item = array.getJSONObject(index);
				String orderId = item.getString("order_id");
				orderIdList.add(orderId);
			}
			couponList.setCoupons(orderIdList);
		} else {
			String errno = data.get("errno").toString();
			String error = data.get("error").toString();
			couponList.setLabel(errno);
			couponList.setValue(error);
		}
		return couponList;
	}
}
