package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ContactSection;
import com.lenovo.ekuaibang.model.PricingSection;
import com.lenovo.ekuaibang.model.ServiceDetail;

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
     * Returns null when parseEnvelope yields null. Otherwise returns a ServiceDetail holding
     * either the decoded location or the errno and error pair.
     */
    @Override
    public final BaseModel parse() throws JSONException {
        ServiceDetail serviceDetail = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            serviceDetail = new ServiceDetail();

            // An absent or JSON-null errno means success. Any other errno selects the error
            // branch, which then requires an error key.
            if (origin.isNull("errno")) {
                if(!origin.isNull("formatted_address")){
                    serviceDetail.setTitle(origin.getString("formatted_address").toString());
                }
                if(!origin.isNull("business")) {
                    serviceDetail.setSubtitle(origin.getString("business").toString());
                }
                if(!origin.isNull("city_code")) {
                    serviceDetail.setDescription(origin.getString("city_code").toString());
                }
                // address is optional, but once present all five of its keys are required.
                if(!origin.isNull("address")) {
                    JSONObject address = origin.getJSONObject("address");
                    PricingSection pricing = new PricingSection(serviceDetail);
                    pricing.setBasePrice(address.getString("province"));
                    pricing.setUnitPrice(address.getString("city"));
                    pricing.setDiscount(address.getString("district"));
                    pricing.setTotal(address.getString("street"));
                    pricing.setNote(address.getString("street_number"));
                    serviceDetail.setPricing(pricing);
                }

                // location is required on success, with both lat and lng. lat goes to setPhone and
                // lng to setName.
                JSONObject location = origin.getJSONObject("location");
                ContactSection contact = new ContactSection(serviceDetail);
                contact.setPhone(location.getString("lat"));
                contact.setName(location.getString("lng"));
                serviceDetail.setContact(contact);
            } else {
                serviceDetail.setLabel(origin.get("errno").toString());
                serviceDetail.setValue(origin.get("error").toString());
            }
        }

        return serviceDetail;
    }
}
