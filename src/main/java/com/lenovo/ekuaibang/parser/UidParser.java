/*
 * Reads the uid from a reply into a UidResponse, or the errno code and error message into its
 * label and value when an error is reported. Null or empty input yields null; a successful reply
 * without uid throws JSONException.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.UidResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class UidParser extends JsonResponseParser {
	private String json;

	public UidParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		UidResponse result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new UidResponse();
			if (data.isNull("errno")) {
				String uid = data.get("uid").toString();
				result.setUid(uid);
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
