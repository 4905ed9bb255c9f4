/*
 * Parses a shop's product listing into a ProductItemList with optional paging and an item list. A
 * null payload from parseEnvelope yields null, and a non-null errno yields a list holding only the
 * errno and error text. Unlike the other list parsers here, this one accepts a successful response
 * that lacks page, product or both.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.ProductItem;
import com.lenovo.ekuaibang.model.ProductItemList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家商品列表的解析
 */
public final class ShopProductListParser extends JsonResponseParser {

    private String json;

    public ShopProductListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        ProductItemList result = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            result = new ProductItemList();

            if (origin.isNull("errno")) {
                PageInfo pageInfo = new PageInfo();
                // Without a page key setPage is never called, so the result keeps whatever page
                // value ProductItemList starts with.
                if (origin.has("page")) {
                    JSONObject pageObject = origin.getJSONObject("page");
                    pageInfo.setCurrent(pageObject.get("current").toString());
                    pageInfo.setNext(pageObject.get("next").toString());
                    pageInfo.setPrevious(pageObject.get("previous").toString());
                    result.setPage(pageInfo);
                }
                // products is created before the check, so a response without a product key still
                // gets an empty, non-null item list.
                List<ProductItem> products = new ArrayList<ProductItem>();
                if (origin.has("product")) {
                    JSONArray productsArray = origin.getJSONArray("product");

                    for (int i = 0; i < productsArray.length(); ++i) {
                        JSONObject object = productsArray.getJSONObject(i);
                        ProductItem item = new ProductItem();
                        // Within each item all seven keys are required; a missing one throws
                        // JSONException and no result is returned.
                        item.setProductId(object.get("product_id").toString());
                        item.setName(object.get("product_name").toString());
                        item.setPrice(object.get("price").toString());
                        item.setImageUrl(object.get("cover").toString());
                        item.setShopId(object.get("shop_id").toString());
                        item.setShopName(object.get("shop_name").toString());
                        item.setParentTypeName(object.get("product_parent_type_name").toString());
                        products.add(item);
                    }
                }
                // Items keep the array order of the product array.
                result.setItems(products);
            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }
        }
        return result;
    }
}
