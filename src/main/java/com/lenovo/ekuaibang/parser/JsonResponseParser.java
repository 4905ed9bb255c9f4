/*
 * Base for the reply parsers, supplying the shared envelope-unwrapping step.
 */
package com.lenovo.ekuaibang.parser;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser implements ResponseParser {
	/**
	 * Null or empty text gives null; malformed text or a missing envelope object throws
	 * JSONException.
	 */
	protected static JSONObject parseEnvelope(String json)
			throws JSONException {
		if (TextUtils.isEmpty(json))
			return null;
		JSONObject result = new JSONObject(json);
		return result.getJSONObject("ekuaibang");
	}
}
