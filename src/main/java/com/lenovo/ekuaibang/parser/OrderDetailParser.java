/*
 * Parses an order-detail response into a single Order, including its product lines and, under each
 * product, the ordered list of OrderAction history entries. A null payload from parseEnvelope
 * makes parse return null. A non-null errno yields an Order holding just the errno and error text.
 * On success every top-level key except service_time is read with get, so a missing one throws
 * JSONException and no Order is returned.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.model.OrderAction;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情的解析
 */
public final class OrderDetailParser extends JsonResponseParser {

    private String json;

    public OrderDetailParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        Order order = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            order = new Order();

            if (origin.isNull("errno")) {
                // All values are stored as strings via toString, so numbers keep their JSON text
                // and a JSON null becomes "null".
                order.setOrderId(origin.get("order_id").toString());
                order.setStatus(origin.get("order_status").toString());
                order.setOrderTime(origin.get("order_time").toString());
                order.setShopName(origin.get("shop_name").toString());
                order.setShopTel(origin.get("shop_tel").toString());
                order.setShopId(origin.get("shop_id").toString());
                // The receiver fields map onto the order's address setters, with receiver_county
                // kept as the district.
                order.setProvince(origin.get("receiver_province").toString());
                order.setCity(origin.get("receiver_city").toString());
                order.setDistrict(origin.get("receiver_county").toString());
                order.setAddress(origin.get("receiver_address").toString());
                order.setContactPhone(origin.get("receiver_tel").toString());
                order.setContactName(origin.get("receiver").toString());
                order.setPayType(origin.get("pay_type").toString());
                order.setPayCode(origin.get("pay_code").toString());
                order.setTotalPrice(origin.get("total").toString());
                order.setServiceDate(origin.get("service_date").toString());
                // service_time, sent when the order was created, is optional here.
                if (origin.has("service_time")) {
                    // has is true even for a JSON null value, which is then stored as the text
                    // "null"; an absent key leaves the service time unset.
                    order.setServiceTime(origin.get("service_time").toString());
                }
                order.setPublishType(origin.get("publish_type").toString());
                order.setMemo(origin.get("memo").toString());


                List<Product> productList = new ArrayList<Product>();
                // product is required on success, though an empty array yields an empty product
                // list.
                JSONArray productArray = origin.getJSONArray("product");

                for (int i = 0; i < productArray.length(); ++i) {
                    JSONObject object = productArray.getJSONObject(i);
                    Product product = new Product();
                    product.setProductId(object.get("product_id").toString());
                    product.setName(object.get("product_name").toString());
                    product.setTopTypeName(object.get("product_top_type_name").toString());
                    product.setProductType(object.get("product_type").toString());
                    product.setEngineerId(object.get("engineer_id").toString());
                    product.setEngineerName(object.get("engineer_name").toString());
                    product.setEngineerImageUrl(object.get("enginner_face").toString());
                    product.setPrice(object.get("buy_price").toString());
                    product.setImageUrl(object.get("cover").toString());
                    product.setQuantity(object.get("buy_count").toString());
                    // hander_over is stored through setSpec, the same way OrderListParser maps it.
                    product.setSpec(object.get("hander_over").toString());


                    // Every product must carry an action array. Its entries keep array order, with
                    // action_time as the title and action_desc as the content.
                    JSONArray actionArray = object.getJSONArray("action");
                    ArrayList<OrderAction> actionList = new ArrayList<OrderAction>();
                    for (int j = 0; j < actionArray.length(); j++) {
                        JSONObject action = actionArray.getJSONObject(j);
                        OrderAction orderAction = new OrderAction();
                        orderAction.setTitle(action.get("action_time").toString());
                        orderAction.setContent(action.get("action_desc").toString());
                        actionList.add(orderAction);
                    }

                    product.setActions(actionList);
                    productList.add(product);
                }

                // Products are attached only after all of them parse, so a failure in any product
                // or action aborts the whole parse.
                order.setProducts(productList);

            } else {
                order.setLabel(origin.get("errno").toString());
                order.setValue(origin.get("error").toString());
            }

        }
        return order;
    }
}
