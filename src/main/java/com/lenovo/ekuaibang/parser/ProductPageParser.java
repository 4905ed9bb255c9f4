/*
 * Parses a product list reply into an EngineerDetail: optional page numbers, then each product
 * with its service price options. On failure, the errno and error text go into its label and value
 * instead. parseEnvelope, inherited from JsonResponseParser, supplies the reply object. Any
 * missing required key throws, so one bad product fails the whole page rather than being skipped.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.model.ServiceTypeCatalog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an EngineerDetail holding page numbers and a product list. Returns null when the envelope
 * is null.
 */
public final class ProductPageParser extends JsonResponseParser {

    private String json;

    public ProductPageParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        EngineerDetail pageInfo = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            pageInfo = new EngineerDetail();

            // isNull is true when errno is absent or JSON null; either counts as success.
            if (origin.isNull("errno")) {
                // Without a page key, the page numbers are left as EngineerDetail holds them.
                if (origin.has("page")) {
                    JSONObject pageObject = origin.getJSONObject("page");
                    // Page values must be integer text. On anything else, including a JSON null
                    // read as "null", Integer.valueOf throws NumberFormatException, which is not a
                    // JSONException.
                    pageInfo.page.current = Integer.valueOf(pageObject.get("current").toString());
                    // With page {"current":"2","next":"3","previous":"1"} the numbers become 2, 3
                    // and 1. A bare number such as 2 also parses, since toString gives "2".
                    pageInfo.page.next = Integer.valueOf(pageObject.get("next").toString());
                    pageInfo.page.previous = Integer.valueOf(pageObject.get("previous").toString());
                }

                // With no product key an empty list is set, so products is never left unset on
                // success.
                if (origin.has("product")) {
                    List<Product> products = new ArrayList<Product>();
                    JSONArray productsArray = origin.getJSONArray("product");

                    // Products keep the reply's order. Each entry needs product_id, product_name,
                    // star, price, cover, product_type and product_num, or the read throws
                    // JSONException.
                    for (int i = 0; i < productsArray.length(); ++i) {
                        JSONObject object = productsArray.getJSONObject(i);
                        Product product = new Product();
                        product.setProductId(object.get("product_id").toString());
                        product.setName(object.get("product_name").toString());
                        product.setRating(object.get("star").toString());
                        product.setPrice(object.get("price").toString());
                        product.setImageUrl(object.get("cover").toString());
                        product.setProductType(object.getString("product_type"));
                        product.setSalesCount(object.get("product_num").toString());
                        // hander_over is optional per product; an absent or null value leaves the
                        // handover unset.
                        if (!object.isNull("hander_over")) {
                            // The handover text is stored in the product's spec field.
                            product.setSpec(object.get("hander_over").toString());
                        }

                        // has() is true for an explicit null. A present prices must therefore be
                        // an array with at least one entry, since the first becomes defaultPrice.
                        if(object.has("prices")) {
                            JSONArray pricesArray = object.getJSONArray("prices");
                            for (int j = 0; j < pricesArray.length(); j++) {
                                JSONObject o = pricesArray.getJSONObject(j);
                                // Each option needs hander_over and price; the name goes into
                                // serviceName and the price into serviceCode.
                                String name = o.getString("hander_over");
                                String price = o.getString("price");
                                ServiceTypeCatalog catalog = new ServiceTypeCatalog();
                                catalog.serviceName = name;
                                catalog.serviceCode = price;

                                product.prices.add(catalog);
                            }
                            // Options keep the reply's order, so the first one listed becomes the
                            // default.
                            product.defaultPrice = product.prices.get(0);
                        }
                        products.add(product);
                    }
                    pageInfo.setProducts(products);
                } else {
                    pageInfo.setProducts(new ArrayList<Product>());
                }
            } else {
                // Both errno and error must be present on failure, or get throws JSONException.
                pageInfo.setLabel(origin.get("errno").toString());
                pageInfo.setValue(origin.get("error").toString());
            }

        }

        return pageInfo;
    }
}
