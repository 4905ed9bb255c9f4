/*
 * Converts a geocoding response into a GeocodeResult. The result owns an optional
 * AddressComponents and a required GeocodeLocation, and both are constructed with the result as
 * their parent. The top-level text fields and the address object are each read only when present
 * and not JSON null, while location is read unconditionally on success.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.AddressComponents;
import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.GeocodeLocation;
import com.lenovo.ekuaibang.model.GeocodeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地理位置的解析
 */
public final class GeoLocationParser extends JsonResponseParser {

    private String json;

    public GeoLocationParser(String json) {
        this.json = json;
    }

    /**
     * Returns null when parseEnvelope yields null. Otherwise returns a GeocodeResult holding
     * either the decoded location or the errno and error pair.
     */
    @Override
    public final BaseModel parse() throws JSONException {
        GeocodeResult serviceDetail = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            serviceDetail = new GeocodeResult();

            if (origin.isNull("errno")) {
                // Each optional key is guarded by isNull, so an absent key and a JSON null both
                // leave the matching setter uncalled. The trailing toString on a String just
                // returns the same text.
                if(!origin.isNull("formatted_address")){
                    serviceDetail.setFormattedAddress(origin.getString("formatted_address").toString());
                }
                if(!origin.isNull("business")) {
                    serviceDetail.setBusiness(origin.getString("business").toString());
                }
                if(!origin.isNull("city_code")) {
                    serviceDetail.setCityCode(origin.getString("city_code").toString());
                }
                if(!origin.isNull("address")) {
                    // Once address is present, all five of its keys are required. A missing one
                    // throws JSONException and discards the partly built result.
                    JSONObject address = origin.getJSONObject("address");
                    AddressComponents pricing = new AddressComponents(serviceDetail);
                    pricing.setProvince(address.getString("province"));
                    pricing.setCity(address.getString("city"));
                    pricing.setDistrict(address.getString("district"));
                    pricing.setStreet(address.getString("street"));
                    pricing.setStreetNumber(address.getString("street_number"));
                    serviceDetail.setAddress(pricing);
                }

                // location is required on success, with both lat and lng. lat goes to setLatitude
                // and lng to setLongitude.
                JSONObject location = origin.getJSONObject("location");
                GeocodeLocation contact = new GeocodeLocation(serviceDetail);
                contact.setLatitude(location.getString("lat"));
                contact.setLongitude(location.getString("lng"));
                serviceDetail.setLocation(contact);
            } else {
                // The error branch stores both values as text and sets no address or location
                // fields.
                serviceDetail.setLabel(origin.get("errno").toString());
                serviceDetail.setValue(origin.get("error").toString());
            }
        }

        return serviceDetail;
    }
}
