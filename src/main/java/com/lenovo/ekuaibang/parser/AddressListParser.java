/*
 * Turns an address-list response into an ItemList of AddressInfo entries. A null payload from
 * parseEnvelope makes parse return null. An errno value yields a list carrying only the errno and
 * error pair. Otherwise each element of the address array becomes one AddressInfo, kept in array
 * order.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ItemList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表的解析
 */
public final class AddressListParser extends JsonResponseParser {

    private String json;

    public AddressListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        ArrayList<AddressInfo> resultList = new ArrayList<AddressInfo>();
        ItemList itemList = null;
        JSONObject origin = parseEnvelope(json);


        if (origin != null) {
            itemList = new ItemList();

            // isNull is true both when errno is missing and when it is JSON null, so either counts
            // as success; any other value takes the error branch.
            if (origin.isNull("errno")) {

                JSONArray array = origin.getJSONArray("address");
                for (int i = 0; i < array.length(); i++) {
                    AddressInfo addressInfo = new AddressInfo();
                    JSONObject addressObject = array.getJSONObject(i);
                    // Each field is read with get, which throws JSONException when the key is
                    // missing, so all nine keys are required in every element. Values are stored
                    // one setter along from their key names: address_id goes to setProvince,
                    // province to setCity, city to setDistrict, and so on down to is_default in
                    // setLandmark.
                    addressInfo.setProvince(addressObject.get("address_id").toString());
                    addressInfo.setCity(addressObject.get("province").toString());
                    addressInfo.setDistrict(addressObject.get("city").toString());
                    addressInfo.setStreet(addressObject.get("county").toString());
                    addressInfo.setPostcode(addressObject.get("address").toString());
                    addressInfo.setRecipient(addressObject.get("postcode").toString());
                    addressInfo.setContactPhone(addressObject.get("tel").toString());
                    addressInfo.setContactEmail(addressObject.get("receiver").toString());
                    addressInfo.setLandmark(addressObject.get("is_default").toString());
                    resultList.add(addressInfo);
                }
                itemList.setItems(resultList);

            } else {
                itemList.setLabel(origin.get("errno").toString());
                itemList.setValue(origin.get("error").toString());
            }

        }
        return itemList;
    }
}
