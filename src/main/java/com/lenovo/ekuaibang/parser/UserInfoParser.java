/*
 * Turns a user profile reply into an OrderDetail, reusing that model's order fields to carry
 * eleven profile values. An errno reply fills only the label and value, and null or empty input
 * yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.OrderDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoParser extends JsonResponseParser {
	private String json;

	public UserInfoParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		OrderDetail result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new OrderDetail();
			// All eleven keys are required on success; get throws JSONException on the first
			// missing one.
			if (data.isNull("errno")) {
				String uid = data.get("uid").toString();
				String userName = data.get("user_name").toString();
				String gender = data.get("gender").toString();
				String email = data.get("email").toString();
				String defaultTel = data.get("default_tel")
						.toString();
				String defaultAddress = data
						.get("default_address").toString();
				String faceImg = data.get("face_img").toString();
				String msgCount = data.get("msg_count").toString();
				String balance = data.get("balance").toString();
				String serviceOrder = data.get("service_order")
						.toString();
				String payOrder = data.get("pay_order").toString();
				// Readers of this model find profile values under order names, for example the
				// balance in the courier field and the email in the amount field.
				result.setOrderId(uid);
				result.setOrderStatus(userName);
				result.setOrderTime(gender);
				result.setOrderAmount(email);
				result.setOrderRemark(defaultTel);
				result.setOrderPhone(defaultAddress);
				result.setOrderAddress(faceImg);
				result.setOrderName(msgCount);
				result.setOrderCourier(balance);
				result.setOrderType(serviceOrder);
				result.setOrderNote(payOrder);
			} else {
				String errno = data.get("errno").toString();
				String error = data.get("error").toString();
				result.setLabel(errno);
				result.setValue(error);
			}
		}
		return result;
	}
}
