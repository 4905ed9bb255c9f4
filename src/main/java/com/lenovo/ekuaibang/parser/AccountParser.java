package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户token的解析
 */
public final class AccountParser extends JsonResponseParser {

    private String json;

    public AccountParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {

        ProfileInfo result = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            result = new ProfileInfo();

            // All five keys are required. account_type, nick_name and remain_time land in setters
            // of other names.
            if (origin.isNull("errno")) {
                result.setAddress(origin.get("account_type").toString());
                result.setPhone(origin.get("nick_name").toString());
                result.setRemark(origin.get("remain_time").toString());
                result.setToken(origin.get("token").toString());
                result.setUser(origin.get("uid").toString());
            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }

        }
        // The login state every request and screen reads: a successful login replaces the
        // previous profile, a failed one leaves nobody logged in.
        LongPrefs.store = result != null && result.getLabel() == null ? result : null;
        return result;
    }
}
