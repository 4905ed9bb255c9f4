/*
 * Turns a paged product list reply into a CartListResult holding a PageInfo and one Product per
 * element. After parseEnvelope, an errno yields a result carrying only the code and message;
 * otherwise the page block and product array are both required. Null or empty input yields null.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.CartListResult;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListParser extends JsonResponseParser {
	private String json;

	public ProductListParser(String json) {
		this.json = json;
	}

	@Override
	public final BaseModel parse() throws JSONException {
		CartListResult result = null;
		List<Product> items = new ArrayList<Product>();
		JSONObject data = parseEnvelope(json);
		if (data != null) {
			result = new CartListResult();
			if (data.isNull("errno")) {
				// Unlike the engineer and shop list parsers, page is not checked with has first,
				// so a reply without it throws JSONException.
				JSONObject page = data.getJSONObject("page");
				PageInfo pageInfo = new PageInfo();
				String current = page.get("current").toString();
				String next = page.get("next").toString();
				String previous = page.get("previous").toString();
				pageInfo.setCurrent(current);
				pageInfo.setNext(next);
				pageInfo.setPrevious(previous);
				result.setDetail(pageInfo);
				JSONArray list = data.getJSONArray("product");
				// An empty product array gives an empty order list; any element missing one of its
				// six keys aborts the whole parse.
				for (int i = 0; i < list.length(); i++) {
					Product product = new Product();
					JSONObject item = list.getJSONObject(i);
					String dealerName = item.get("dealer_name").toString();
					String productId = item.get("product_id").toString();
					String productName = item.get("product_name").toString();
					String buyCount = item.get("buy_count").toString();
					String buyPrice = item.get("buy_price").toString();
					String cover = item.get("cover").toString();
					product.setDealerName(dealerName);
					product.setProductId(productId);
					product.setName(productName);
					product.setQuantity(buyCount);
					product.setPrice(buyPrice);
					product.setImageUrl(cover);
					items.add(product);
				}
				result.setOrders(items);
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
