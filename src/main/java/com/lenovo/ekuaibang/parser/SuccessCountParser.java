/*
 * Reads the succ_count value of a reply into a CartResult as text, or the errno code and error
 * message into its label and value when the server reports an error. Null or empty input yields
 * null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.CartResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessCountParser extends JsonResponseParser {
	private String json;

	public SuccessCountParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		CartResult result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new CartResult();
			if (data.isNull("errno")) {
				String successCount = data.get("succ_count").toString();
				result.setSuccessCount(successCount);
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
