/*
 * Turns a station response into a Station. On success it builds a StationInfo with a nested
 * Coordinate taken from the geo object. On error it keeps the code and message as label and value.
 * The payload comes from parseEnvelope, and when that yields null, parse returns null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.model.StationInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class StationParser extends JsonResponseParser {
    private String json;

    public StationParser (String json) {
        this.json = json ;
    }

    @Override
    public final BaseModel parse () throws JSONException {
        Station station = null ;
        JSONObject jsonObject = parseEnvelope(json);
        if (jsonObject != null) {
            station = new Station();
            //Use the "errno" as a label
            if (jsonObject.isNull("errno")) {
                StationInfo stationInfo = new StationInfo();
                // getJSONObject throws JSONException when geo is absent or is not an object, which
                // aborts the whole parse.
                JSONObject geo =jsonObject.getJSONObject("geo");
                Coordinate coordinate=new Coordinate();
                // Coordinates are kept as text, with numbers converted by toString.
                coordinate.setLongitude(geo.get("longitude").toString());
                coordinate.setLatitude(geo.get("latitude").toString());
                stationInfo.setCoordinate(coordinate);
                stationInfo.setId(jsonObject.get("station_id").toString());
                stationInfo.setName(jsonObject.get("station_name").toString());
                // getString throws JSONException if the key is missing, so each of these fields is
                // required.
                stationInfo.setAddress(jsonObject.getString("station_address"));
                stationInfo.setTimeStart(jsonObject.getString("time_star"));
                stationInfo.county = jsonObject.getString("county");
                stationInfo.setImageUrl(jsonObject.getString("station_face"));
                // "distance" is optional, and parseDistance runs only after it is set.
                if (jsonObject.has("distance")) {
                    stationInfo.distance = jsonObject.getString("distance");
                    stationInfo.parseDistance();
                }
                station.stationInfo = stationInfo;
            } else {
                // Same error shape as AddressParser: errno becomes the label and error becomes the
                // value.
                station.setLabel(jsonObject.get("errno").toString());
                station.setValue(jsonObject.get("error").toString());
            }
        }
        return station;
    }
}
