/*
 * Turns a paged list of engineers into an OrderSearchResult whose order list holds one
 * DeliveryInfo per engineer. After parseEnvelope unwraps the reply, an errno value leads to a
 * result carrying only the error code and message; otherwise the optional page block and the
 * optional engineer array are read. Null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.DeliveryInfo;
import com.lenovo.ekuaibang.model.OrderSearchResult;
import com.lenovo.ekuaibang.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EngineerListParser extends JsonResponseParser {
	private String json;

	public EngineerListParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		OrderSearchResult result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new OrderSearchResult();
			if (data.isNull("errno")) {
				PageInfo page = new PageInfo();
				// page is optional here; without it setDetail is never called on the result.
				if (data.has("page")) {
					JSONObject pageData = data.getJSONObject("page");
					String current = pageData.get("current")
							.toString();
					String next = pageData.get("next").toString();
					String previous = pageData.get("previous")
							.toString();
					page.setCurrent(current);
					page.setNext(next);
					page.setPrevious(previous);
					result.setDetail(page);
				}
				List<DeliveryInfo> delivery = new ArrayList<DeliveryInfo>();
				// A missing engineer key still sets an empty list on the result, so the orders
				// field is filled on every successful reply.
				if (data.has("engineer")) {
					JSONArray list = data.getJSONArray("engineer");
					// Every key read below is required in each element; get throws JSONException
					// on the first one missing, which aborts the whole parse.
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						DeliveryInfo deliveryItem = new DeliveryInfo();
						String enginnerId = item.get("enginner_id")
								.toString();
						String enginnerName = item
								.get("enginner_name").toString();
						String distance = item.get("des").toString();
						String shopId = item.get("shop_id")
								.toString();
						String shopName = item.get("shop_name")
								.toString();
						String enginnerFace = item
								.get("enginner_photo").toString();
						deliveryItem.setDeliveryTime(enginnerId);
						deliveryItem.setDeliveryDate(enginnerName);
						deliveryItem.setDeliveryPoint(distance);
						deliveryItem.setWeight(shopId);
						deliveryItem.setPrice(shopName);
						deliveryItem.setRemark(enginnerFace);
						delivery.add(deliveryItem);
					}
				}
				result.setOrders(delivery);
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
