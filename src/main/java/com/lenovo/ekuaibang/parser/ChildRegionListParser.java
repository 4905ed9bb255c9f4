/*
 * Turns a region reply into Region rows carried in a ReviewList. On error, the errno and error
 * text go into the list's label and value instead. parseEnvelope, inherited from
 * JsonResponseParser, supplies the reply object. A JSONException from a bad entry propagates to
 * the caller, so there is no partial result.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Region;
import com.lenovo.ekuaibang.model.ReviewList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a region response into a ReviewList whose reviews are Region entries. Returns null when
 * the envelope is null.
 */
public final class ChildRegionListParser extends JsonResponseParser {

    private String json;

    public ChildRegionListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        // Attached only on success; on error the list's reviews are never set.
        List<Region> regions = new ArrayList<Region>();

        ReviewList reviewList = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            reviewList = new ReviewList();

            // isNull is true both when errno is absent and when it is JSON null; either counts as
            // success.
            if (origin.isNull("errno")) {
                // region must be present on success, and an empty array gives an empty list. Every
                // entry needs all four keys, and a JSON null value is stored as the text "null".
                JSONArray regionListObject = origin.getJSONArray("region");
                for (int index = 0; index  < regionListObject.length(); ++index) {
                    Region region = new Region();
                    JSONObject regionObject = regionListObject.getJSONObject(index);
                    // toString turns numbers into text, so an id of 12 is stored as "12".
                    region.setId(regionObject.get("region_id").toString());
                    region.setName(regionObject.get("region_name").toString());
                    region.setType(regionObject.get("region_type").toString());
                    region.setParentId(regionObject.get("region_parent_id").toString());
                    regions.add(region);
                }
                reviewList.setReviews(regions);
            } else {
                // An error reply must carry both errno and error, or get throws JSONException.
                reviewList.setLabel(origin.get("errno").toString());
                reviewList.setValue(origin.get("error").toString());
            }
        }

        return reviewList;
    }
}
