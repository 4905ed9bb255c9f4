/*
 * Decodes a paged order-list response into an OrderListResult. The page object becomes a PageInfo,
 * and each element of order_info becomes one OrderEvaluateInfo with its own Product list. parse
 * returns null if parseEnvelope does, and on a non-null errno returns a result holding only the
 * errno and error text. Every key read with get is required, so one malformed order or product
 * aborts the whole page with JSONException.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.OrderEvaluateInfo;
import com.lenovo.ekuaibang.model.OrderListResult;
import com.lenovo.ekuaibang.model.PageInfo;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的解析
 */
public final class OrderListParser extends JsonResponseParser {

    private String json;

    public OrderListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        OrderListResult result = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            result = new OrderListResult();

            if (origin.isNull("errno")) {
                // The page cursors current, next and previous are copied as their JSON text, so a
                // numeric value becomes a string such as "2".
                JSONObject pageObject = origin.getJSONObject("page");
                PageInfo pageInfo = new PageInfo();
                pageInfo.setCurrent(pageObject.get("current").toString());
                pageInfo.setNext(pageObject.get("next").toString());
                pageInfo.setPrevious(pageObject.get("previous").toString());
                result.setPage(pageInfo);

                List<OrderEvaluateInfo> orders = new ArrayList<OrderEvaluateInfo>();
                JSONArray orderArray = origin.getJSONArray("order_info");

                for (int i = 0; i < orderArray.length(); ++i) {
                    JSONObject object = orderArray.getJSONObject(i);
                    OrderEvaluateInfo order = new OrderEvaluateInfo();
                    // Each order keeps only summary fields; the receiver, payment and memo fields
                    // read by OrderDetailParser are not taken here.
                    order.setOrderId(object.get("order_id").toString());
                    order.setShopTel(object.get("shop_tel").toString());
                    order.setStatus(object.get("order_status").toString());
                    order.setOrderTime(object.get("order_time").toString());
                    order.setShopName(object.get("shop_name").toString());
                    order.setTotal(object.get("total").toString());
                    order.setPublishType(object.get("publish_type").toString());

                    // Product entries here carry six of the fields that OrderDetailParser reads,
                    // without the type, engineer or action data.
                    JSONArray productArray = object.getJSONArray("product");
                    List<Product> products = new ArrayList<Product>();
                    for (int j = 0; j < productArray.length(); ++j) {
                        JSONObject productObject = productArray.getJSONObject(j);
                        Product product = new Product();
                        product.setProductId(productObject.get("product_id").toString());
                        product.setName(productObject.get("product_name").toString());
                        product.setPrice(productObject.get("buy_price").toString());
                        product.setImageUrl(productObject.get("cover").toString());
                        product.setQuantity(productObject.get("buy_count").toString());
                        product.setSpec(productObject.get("hander_over").toString());
                        products.add(product);
                    }
                    order.setProducts(products);
                    orders.add(order);
                }

                // orders keeps the order_info sequence, and it is set only after every element has
                // parsed.
                result.setOrders(orders);
            } else {
                result.setLabel(origin.get("errno").toString());
                result.setValue(origin.get("error").toString());
            }

        }
        return result;
    }
}
