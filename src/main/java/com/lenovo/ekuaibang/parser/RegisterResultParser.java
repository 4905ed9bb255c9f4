/*
 * Turns a registration response into a RegisterResult, opening the JSON envelope with the parent
 * parser's parseEnvelope and then filling either the account fields or the error fields.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.RegisterResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析得到用户信息中的用户名
 */
public final class RegisterResultParser extends JsonResponseParser {

    private String json;

    public RegisterResultParser(String json) {
        this.json = json;
    }

    /**
     * A null envelope gives null. On success both uid and user_name are required; on error, errno
     * and error are copied instead.
     */
    @Override
    public final BaseModel parse() throws JSONException {
        RegisterResult result = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            result = new RegisterResult();

            // isNull is true both for a missing errno and for JSON null, so either counts as
            // success; get throws JSONException when a required key is absent.
            if (origin.isNull("errno")) {
                result.setUid(origin.get("uid").toString());
                result.setUserName(origin.get("user_name").toString());
            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }
        }
        return result;
    }
}
