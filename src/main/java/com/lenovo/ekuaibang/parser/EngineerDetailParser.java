/*
 * Turns the reply for a single engineer into a StoreInfo, reusing that model's store fields to
 * hold engineer data. parse unwraps the reply with parseEnvelope, then either copies the engineer
 * object with its nested geo and seller objects, or, when errno is set, records the error code and
 * message instead. Null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.OrderGroup;
import com.lenovo.ekuaibang.model.StoreInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class EngineerDetailParser extends JsonResponseParser {
	private String json;

	public EngineerDetailParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		StoreInfo result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new StoreInfo();
			// isNull is true for an absent key as well as for a JSON null, so a reply with no
			// errno at all counts as success.
			if (data.isNull("errno")) {
				JSONObject item = data.getJSONObject("engineer");
				String enginnerId = item.get("enginner_id").toString();
				String enginnerName = item.get("enginner_name").toString();
				String engineFace = item.get("engineer_face").toString();
				String serviceTimes = item.get("service_times").toString();
				String star = item.get("star").toString();
				String idCode = item.get("id_code").toString();
				String comments = item.get("comments").toString();
				String status = item.get("status").toString();
				result.setAddress(enginnerId);
				result.setTelephone(enginnerName);
				result.setOpenTime(engineFace);
				result.setCloseTime(serviceTimes);
				result.name = item.getString("enginner_des");
				result.setRating(star);
				result.setImageUrl(idCode);
				result.setNotice(comments);
				result.setCategoryName(status);
				// geo and seller must both be present as objects; getJSONObject throws
				// JSONException otherwise, so the partly filled result is never returned.
				JSONObject geo = item.getJSONObject("geo");
				Coordinate coord = new Coordinate();
				coord.setLongitude(geo.get("longitude").toString());
				coord.setLatitude(geo.get("latitude").toString());
				result.setCoordinate(coord);
				JSONObject seller = item.getJSONObject("seller");
				OrderGroup group = new OrderGroup();
				String sellerId = seller.get("seller_id").toString();
				String sellerName = seller.get("seller_name").toString();
				group.setId(sellerId);
				group.setTitle(sellerName);
				result.setDetails(group);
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
