/*
 * Turns one page of nearby engineers into a ListPage of StoreInfo items, each carrying its
 * supported product types, map coordinate and seller. parse unwraps the envelope, reports errno
 * and error on the ListPage when the server sends an error, and otherwise fills the page numbers
 * and builds one StoreInfo per array element. Null or empty input yields null, and so does a
 * successful reply whose engineer key is absent or null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.ListPage;
import com.lenovo.ekuaibang.model.OrderGroup;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.ProductType;
import com.lenovo.ekuaibang.model.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EngineerPageParser extends JsonResponseParser {
	private String json;
	
	public EngineerPageParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		ListPage listPage = null;
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			listPage = new ListPage();
			if (data.isNull("errno")) {
				// This returns null, not the ListPage created above, so a null result can mean
				// either no input text or no engineers.
				if (data.isNull("engineer")) {
					return null;
				}
				JSONObject pageItem = data.getJSONObject("page");
				// The page numbers are written into the PageInfo already held by listPage; page
				// must be present, and Integer.valueOf turns text such as "3" into 3 but throws
				// the unchecked NumberFormatException on non-numeric text.
				PageInfo page = listPage.page;
				page.current = Integer.valueOf(pageItem.get("current").toString());
				page.next = Integer.valueOf(pageItem.get("next").toString());
				page.previous = Integer.valueOf(pageItem.get("previous").toString());
				List<StoreInfo> items = new ArrayList<StoreInfo>();
				JSONArray array = data.getJSONArray("engineer");
				
				// Any required key missing from one element throws JSONException, so a single bad
				// engineer fails the whole page.
				for (int index = 0; index < array.length(); index++) {
					JSONObject item = array.getJSONObject(index);
					StoreInfo storeItem = new StoreInfo();
					List<ProductType> types = new ArrayList<ProductType>();
					String enginnerId = item.get("enginner_id").toString();
					String enginnerName = item.get("enginner_name").toString();
					String engineFace = item.get("engineer_face").toString();
					String serviceTimes = item.get("service_times").toString();
					String star = item.get("star").toString();
					storeItem.setAddress(enginnerId);
					storeItem.setTelephone(enginnerName);
					storeItem.setOpenTime(engineFace);
					storeItem.setCloseTime(serviceTimes);
					storeItem.setRating(star);
					
					storeItem.distanceText = item.getString("distance");
					storeItem.parseDistance();
					
					String idCode = item.get("id_code").toString();
					String comments = item.get("comments").toString();
					String status = item.get("status").toString();
					storeItem.setImageUrl(idCode);
					storeItem.setNotice(comments);
					storeItem.setCategoryName(status);
					
					storeItem.name = item.getString("des");
					
					// support_product_types must be an object holding a product_type array; each
					// element becomes a ProductType with id, name and icon, and an empty array
					// leaves an empty tag list.
					JSONArray supportProductTypes = item.getJSONObject("support_product_types").getJSONArray("product_type");
					for (int i = 0; i < supportProductTypes.length(); i++)
					{
						JSONObject supportProductType = supportProductTypes.getJSONObject(i);
						ProductType newType = new ProductType();
						newType.setId(supportProductType.get("type_id").toString());
						newType.setName(supportProductType.get("type_name").toString());
						newType.setIcon(supportProductType.get("type_ico").toString());
						
						types.add(newType);
					}
					storeItem.setTags(types);
					
					JSONObject geo = item.getJSONObject("geo");
					Coordinate coord = new Coordinate();
					coord.setLongitude(geo.get("longitude").toString());
					coord.setLatitude(geo.get("latitude").toString());
					storeItem.setCoordinate(coord);
					JSONObject seller = item.getJSONObject("seller");
					OrderGroup group = new OrderGroup();
					String sellerId = seller.get("seller_id").toString();
					String sellerName = seller.get("seller_name").toString();
					group.setId(sellerId);
					group.setTitle(sellerName);
					storeItem.setDetails(group);
					items.add(storeItem);
				}
				listPage.setItems(items);
			} else {
				String errno = data.get("errno").toString();
				String error = data.get("error").toString();
				listPage.setLabel(errno);
				listPage.setValue(error);
			}
		}
		return listPage;
	}
}
