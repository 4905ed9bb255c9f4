/*
 * Builds an order preview CategoryData from a reply: the products total as its title, the delivery
 * addresses as its left items and the products to buy as its right items. parse unwraps the
 * envelope and, on an errno, records only the code and message; otherwise it reads the optional
 * address block and then the required product block. Null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.CategoryData;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderPreviewParser extends JsonResponseParser {
	private String json;

	public OrderPreviewParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		CategoryData productBoxesList = null;
		List<Product> listItem = new ArrayList<Product>();
		List<AddressInfo> addressesListItem = new ArrayList<AddressInfo>();
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			productBoxesList = new CategoryData();
			if (data.isNull("errno")) {
				String productsTotal = data.get("products_total").toString();
				productBoxesList.setTitle(productsTotal);
				
				
				// Addresses are optional, but once present the addresses object must hold an
				// address array; when absent, setLeftItems is never called.
				if(data.has("addresses")){
					JSONObject addressesObject = data
							.getJSONObject("addresses");
					JSONArray addresses = addressesObject
							.getJSONArray("address");
					for (int i = 0; i < addresses.length(); i++) {
						AddressInfo addressesItem = new AddressInfo();
						JSONObject addressItem = addresses.getJSONObject(i);
						String addressId = addressItem.get("address_id")
								.toString();
						String province = addressItem.get("province").toString();
						String city = addressItem.get("city")
								.toString();
						String county = addressItem.get("county")
								.toString();
						String address = addressItem.get("address")
								.toString();
						String postcode = addressItem.get("postcode").toString();
						String tel = addressItem.get("tel").toString();
						String receiver = addressItem.get("receiver")
								.toString();
						String isDefault = addressItem
								.get("is_default").toString();
						// Values reach these setters by position, not by name: address_id goes to
						// setProvince, province to setCity, city to setDistrict, county to
						// setStreet, address to setPostcode, postcode to setRecipient, receiver to
						// setContactEmail and is_default to setLandmark.
						addressesItem.setProvince(addressId);
						addressesItem.setCity(province);
						addressesItem.setDistrict(city);
						addressesItem.setStreet(county);
						addressesItem.setPostcode(address);
						addressesItem.setRecipient(postcode);
						addressesItem.setContactPhone(tel);
						addressesItem.setContactEmail(receiver);
						addressesItem.setLandmark(isDefault);
						addressesListItem.add(addressesItem);
					}
					productBoxesList.setLeftItems(addressesListItem);
					}
				
				// buy_products is required on success and must hold a product array; its absence
				// throws JSONException and discards the addresses already read.
				JSONObject buyProducts = data.getJSONObject("buy_products");
				JSONArray list = buyProducts.getJSONArray("product");
				for (int i = 0; i < list.length(); i++) {
					Product product = new Product();
					JSONObject producItem = list.getJSONObject(i);
					String productId = producItem.get("product_id").toString();
					String productName = producItem.get("product_name").toString();
					// product_type, hander_over, dealer_name and dealer_uid are read with
					// getString while the other keys go through get and toString; all of them are
					// required.
					String productType = producItem.getString("product_type");
					String handerOver = producItem.getString("hander_over");
					String price = producItem.get("price").toString();
					String cover = producItem.get("cover").toString();
					String buyCount = producItem.get("buy_count").toString();
					product.setProductId(productId);
					product.setName(productName);
					product.setProductType(productType);
					product.setSpec(handerOver);
					product.setPrice(price);
					product.setImageUrl(cover);
					product.setQuantity(buyCount);
					product.setDealerName(producItem.getString("dealer_name"));
					product.setDealerUid(producItem.getString("dealer_uid"));
					listItem.add(product);
				}
				productBoxesList.setRightItems(listItem);
			} else {
				String errno = data.get("errno").toString();
				String error = data.get("error").toString();
				productBoxesList.setLabel(errno);
				productBoxesList.setValue(error);
			}
		}
		return productBoxesList;
	}
}
