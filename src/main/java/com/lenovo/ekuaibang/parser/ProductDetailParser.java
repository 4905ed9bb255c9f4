/*
 * Turns a product-detail response into a ProductDetail with its text fields, HTML description and
 * optional list of price options. A null payload from parseEnvelope yields null, and a non-null
 * errno yields a ProductDetail holding only the errno and error text.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ProductDetail;
import com.lenovo.ekuaibang.model.ServiceTypeCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailParser extends JsonResponseParser {

    private String json;

    public ProductDetailParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        ProductDetail detail = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            detail = new ProductDetail();

            if (origin.isNull("errno")) {
                detail.setProductId(origin.get("product_id").toString());
                detail.setProductName(origin.get("product_name").toString());
                detail.setPrice(origin.get("price").toString());
                detail.setHandOver(origin.get("hander_over").toString());
                detail.setStar(origin.get("star").toString());
                detail.setComments(origin.get("comments").toString());
                detail.setCover(origin.get("cover").toString());
                // product_desc is stored via setHtml. All eight keys above are required, and a
                // missing one throws JSONException.
                detail.setHtml(origin.get("product_desc").toString());

                // prices may be absent or JSON null, in which case the price list and defaultPrice
                // are left untouched.
                if(!origin.isNull("prices")) {
                    JSONArray pricesArray = origin.getJSONArray("prices");
                    for (int i = 0; i < pricesArray.length(); i++) {
                        JSONObject object = pricesArray.getJSONObject(i);
                        String name = object.getString("hander_over");
                        String p = object.getString("price");
                        ServiceTypeCatalog catalog = new ServiceTypeCatalog();
                        // Each option stores hander_over as serviceName and price as serviceCode,
                        // and is appended to detail.prices in array order.
                        catalog.serviceName = name;
                        catalog.serviceCode = p;

                        detail.prices.add(catalog);
                    }

                    // The first option in array order becomes defaultPrice.
                    detail.defaultPrice = detail.prices.get(0);
                }

            } else {
                detail.setLabel(origin.get("errno").toString());
                detail.setValue(origin.get("error").toString());
            }

        }
        return detail;
    }
}
