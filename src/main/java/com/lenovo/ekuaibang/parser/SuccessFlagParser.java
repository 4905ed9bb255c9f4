/*
 * Reads a success flag from a reply into a FlagModel, or the errno code and error message when an
 * error is reported; null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.FlagModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class SuccessFlagParser extends JsonResponseParser {
	private String json;

	public SuccessFlagParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		FlagModel result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new FlagModel();
			if (data.isNull("errno")) {
				// succ is used when present and non-null; otherwise succ_count is read as a
				// boolean, and getBoolean throws JSONException if it is absent or not a boolean.
				if (!data.isNull("succ")) {
					boolean flag = data.getBoolean("succ");
					result.setFlag(flag);
				} else {
					boolean flag = data.getBoolean("succ_count");
					result.setFlag(flag);
				}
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
