/*
 * Turns a reply listing counties, each with optional districts, into SearchResults: one
 * SelectionGroup per county, holding one DistrictInfo per district. An errno reply fills only the
 * label and value, and null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.DistrictInfo;
import com.lenovo.ekuaibang.model.SearchResults;
import com.lenovo.ekuaibang.model.SelectionGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RegionListParser extends JsonResponseParser {
	private String json;
	
	public RegionListParser(String json) {
		this.json = json;
	}
	
	@Override
	public final BaseModel parse() throws JSONException {
		SearchResults results = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			results = new SearchResults();
			if (data.isNull("errno")) {
				// county is required on success; an empty array gives results with no groups.
				JSONArray countyList = data.getJSONArray("county");
				
				for (int countyIndex = 0; countyIndex < countyList.length(); countyIndex++) {
					JSONObject county = countyList.getJSONObject(countyIndex);
					
					SelectionGroup selectionGroup = new SelectionGroup();
					// Adding the group before filling it does no harm, since any JSONException
					// below abandons the whole results object.
					results.results.add(selectionGroup);
					selectionGroup.name = county.getString("county_name");
					selectionGroup.code = county.getString("county_id");
					selectionGroup.description = county.getString("county_pinyin");
					
					// A county without district keeps its options list unchanged; with it, each
					// district needs name, id and pinyin strings.
					if (county.has("district")) {
						JSONArray districtList = county.getJSONArray("district");
						
						for (int districtIndex = 0; districtIndex < districtList.length(); districtIndex++) {
							JSONObject district = districtList.getJSONObject(districtIndex);
							
							DistrictInfo districtInfo = new DistrictInfo();
							selectionGroup.options.add(districtInfo);
							districtInfo.name = district.getString("district_name");
							districtInfo.id = district.getString("district_id");
							districtInfo.pinyin = district.getString("district_pinyin");
						}
					}
				}
			} else {
				String errno = data.get("errno").toString();
				String error = data.get("error").toString();
				results.setLabel(errno);
				results.setValue(error);
			}
		}
		return results;
	}
}
