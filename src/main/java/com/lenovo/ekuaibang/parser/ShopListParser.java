/*
 * Turns a paged shop list reply into a ShopListResponse with optional page info and one ShopInfo
 * per shop. After parseEnvelope, an errno yields only the code and message; otherwise page and
 * shop are each read only when present. Null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.ShopInfo;
import com.lenovo.ekuaibang.model.ShopListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopListParser extends JsonResponseParser {
	private String json;

	public ShopListParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		ShopListResponse result = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new ShopListResponse();
			if (data.isNull("errno")) {
				PageInfo page = new PageInfo();
				// Without page, setPageInfo is never called, so the response keeps whatever page
				// info it starts with.
				if (data.has("page")) {
					JSONObject pageData = data.getJSONObject("page");
					String current = pageData.get("current").toString();
					String next = pageData.get("next").toString();
					String previous = pageData.get("previous").toString();
					page.setCurrent(current);
					page.setNext(next);
					page.setPrevious(previous);
					result.setPageInfo(page);
				}
				List<ShopInfo> shops = new ArrayList<ShopInfo>();
				// Without shop, an empty list is still set, so a successful result has a shop list
				// even when the reply has none.
				if (data.has("shop")) {
					JSONArray list = data.getJSONArray("shop");
					// Each element needs all four shop keys.
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.getJSONObject(i);
						ShopInfo shop = new ShopInfo();
						String address = item.get("shop_address").toString();
						String imageUrl = item.get("shop_photo").toString();
						String uid = item.get("shop_uid").toString();
						String name = item.get("shop_name").toString();
						shop.setAddress(address);
						shop.setImageUrl(imageUrl);
						shop.setStationId(uid);
						shop.setName(name);
						shops.add(shop);
					}
				}
				result.setShops(shops);
			} else {
				String errno = data.get("errno").toString();
				String error = data.get("error").toString();
				result.setLabel(errno);
				result.setValue(error);
			}
		}
		return result;
	}
}
