/*
 * Puts the favorite id from a reply into a TitleModel's title, or the errno code and error message
 * into its label and value; null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.TitleModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteIdParser extends JsonResponseParser {
	private String json;

	public FavoriteIdParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		TitleModel result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new TitleModel();
			if (data.isNull("errno")) {
				// fav_id is required on a successful reply.
				String favId = data.get("fav_id").toString();
				result.setTitle(favId);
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
