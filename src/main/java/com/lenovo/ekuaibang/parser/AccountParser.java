package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.application.AppData;
import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户token的解析
 */
public final class AccountParser extends JsonResponseParser {

    private String query;

    public AccountParser(String query) {
        this.query = query;
    }

    @Override
    public final BaseModel parse() throws JSONException {

        ProfileInfo result = null;
        JSONObject origin = parseEnvelope(query);

        if (origin != null) {
            result = new ProfileInfo();

            // All five keys are required. Each lands in a setter of a different name, e.g. token
            // in setEmail and uid in setName.
            if (origin.isNull("errno")) {
                result.setAddress(origin.get("account_type").toString());
                result.setPhone(origin.get("nick_name").toString());
                result.setRemark(origin.get("remain_time").toString());
                result.setEmail(origin.get("token").toString());
                result.setName(origin.get("uid").toString());
            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }

        }
        // Stored globally even when result is null or holds an error, replacing the previous
        // profile.
        AppData.profile = result;
        return result;
    }
}
