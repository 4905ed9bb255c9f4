/*
 * Decodes a city-list response into a RecordList of ParsedValue entries, one per element of the
 * city array. A null result from parseEnvelope gives null, and a non-null errno gives a RecordList
 * holding the errno and error text instead of records.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.model.RecordList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityListParser extends JsonResponseParser {

    private String json;

    public CityListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        ArrayList<ParsedValue> values = new ArrayList<ParsedValue>();

        RecordList cityList = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            cityList = new RecordList();

            if (origin.isNull("errno")) {
                final JSONArray cityArray = origin.getJSONArray("city");
                for (int index = 0; index  < cityArray.length(); ++index) {
                    JSONObject cityObject = cityArray.getJSONObject(index);
                    String id = cityObject.getString("city_id");
                    String name = cityObject.getString("city_name");
                    String pinyin = cityObject.getString("city_pinyin");
                    // ParsedValue takes the name first, then the id, then the pinyin. A missing
                    // key in any element throws from getString and aborts the whole list.
                    ParsedValue value = new ParsedValue(name, id, pinyin);
                    values.add(value);
                }
                cityList.setRecords(values);
            } else {
                cityList.setLabel(origin.get("errno").toString());
                cityList.setValue(origin.get("error").toString());
            }
        }

        return cityList;
    }
}
