/*
 * Turns a paged station list reply into a StationListResponse whose stations carry a coordinate,
 * address, opening time, county, image and parsed distance. parse uses early returns: null for
 * empty input, an error-only response when errno is set, and a full response only when station
 * holds a non-null value, so a successful reply with station absent or null also yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StationListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StationListParser extends JsonResponseParser {
	private String json;

	public StationListParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		StationListResponse result = null;
		JSONObject data = parseEnvelope(json);
		if (data == null) {
			return result;
		}

		if (!data.isNull("errno")) {
			result = new StationListResponse();
			result.setLabel(data.get("errno").toString());
			result.setValue(data.get("error").toString());
			return result;
		}

		if (!data.isNull("station")) {
			result = new StationListResponse();
			// The page numbers go into the PageInfo already held by the response; page is required
			// here, and Integer.valueOf turns "2" into 2 but throws the unchecked
			// NumberFormatException on non-numeric text.
			PageInfo page = result.pageInfo;
			JSONObject pageItem = data.getJSONObject("page");
			page.current = Integer.valueOf(pageItem.get("current")
					.toString());
			page.next = Integer.valueOf(pageItem.get("next")
					.toString());
			page.previous = Integer.valueOf(pageItem.get(
					"previous").toString());

			List<StationInfo> stations = new ArrayList<StationInfo>();
			JSONArray array = data.getJSONArray("station");
			for (int i = 0; i < array.length(); i++) {
				StationInfo station = new StationInfo();

				JSONObject item = array.getJSONObject(i);
				// Each station needs a geo object with longitude and latitude plus every key read
				// below; a missing one aborts the whole list.
				JSONObject geo = item.getJSONObject("geo");
				Coordinate coord = new Coordinate();
				coord.setLongitude(geo.get("longitude")
						.toString());
				coord.setLatitude(geo.get("latitude").toString());
				station.setCoordinate(coord);
				station.setId(item.get("station_id").toString());
				station.setName(item.get("station_name")
						.toString());
				station.setAddress(item
						.getString("station_address"));
				station.setTimeStart(item.getString("time_star"));
				station.county = item.getString("county");
				station.setImageUrl(item.getString("station_face"));

				station.distance = item.getString("distance");
				station.parseDistance();

				stations.add(station);
			}
			result.setStations(stations);
		}
		return result;
	}
}
