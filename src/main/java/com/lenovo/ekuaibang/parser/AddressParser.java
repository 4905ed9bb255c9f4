/*
 * Turns an address response into an AddressInfo. parseEnvelope yields the payload object. When no
 * error code is present, nine fields are copied as strings; otherwise the code and message are
 * stored as label and value.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressParser extends JsonResponseParser {
    private String json;

    public AddressParser (String json) {
        this.json = json ;
    }

    @Override
    public final BaseModel parse () throws JSONException {
        AddressInfo addressInfo = null ;
        // A null payload from parseEnvelope makes parse return null rather than an empty model.
        JSONObject jsonObject = parseEnvelope(json);
        if (jsonObject != null) {
            addressInfo = new AddressInfo();
            //Use the "errno" as a label
            if (jsonObject.isNull("errno")) {
                // get throws JSONException if a key is missing, and parse passes that exception to
                // its caller.
                addressInfo.setProvince(jsonObject.get("address_id").toString());
                addressInfo.setCity(jsonObject.get("province").toString());
                addressInfo.setDistrict(jsonObject.get("city").toString());
                addressInfo.setStreet(jsonObject.get("county").toString());
                addressInfo.setPostcode(jsonObject.get("address").toString());
                addressInfo.setRecipient(jsonObject.get("postcode").toString());
                addressInfo.setContactPhone(jsonObject.get("tel").toString());
                addressInfo.setContactEmail(jsonObject.get("receiver").toString());
                addressInfo.setLandmark(jsonObject.get("is_default").toString());
            } else {
                addressInfo.setLabel(jsonObject.get("errno").toString());
                addressInfo.setValue(jsonObject.get("error").toString());
            }
        }
        return addressInfo;
    }
}
