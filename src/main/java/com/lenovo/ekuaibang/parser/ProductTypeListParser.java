/*
 * Decodes a product-type response into a ProductTypeList, a two-level tree of ProductType entries
 * that each hold their ProductSubtype children. A null payload from parseEnvelope gives null, and
 * a non-null errno gives a list carrying only the errno and error text. On success every type and
 * subtype key is required, so one malformed entry aborts the whole tree.
 */
package com.lenovo.ekuaibang.parser;

import com.lenovo.ekuaibang.model.BaseModel;
import com.lenovo.ekuaibang.model.ProductType;
import com.lenovo.ekuaibang.model.ProductSubtype;
import com.lenovo.ekuaibang.model.ProductTypeList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductTypeListParser extends JsonResponseParser {

    private String json;

    public ProductTypeListParser(String json) {
        this.json = json;
    }

    @Override
    public final BaseModel parse() throws JSONException {
        List<ProductType> types = new ArrayList<ProductType>();

        ProductTypeList typeList = null;
        JSONObject origin = parseEnvelope(json);

        if (origin != null) {
            typeList = new ProductTypeList();

            if (origin.isNull("errno")) {
                final JSONArray typeArray = origin.getJSONArray("product_type");
                for (int i = 0; i < typeArray.length(); ++i) {
                    ProductType type = new ProductType();

                    JSONObject object = typeArray.getJSONObject(i);

                    type.setId(object.get("type_id").toString());
                    type.setName(object.get("type_name").toString());
                    type.setIcon(object.get("type_ico").toString());

                    // Each type must carry a subtype array, which may be empty. Subtypes are
                    // appended to the type's own subtypes list in array order.
                    JSONArray subtypeArray = object.getJSONArray("subtype");
                    for (int j = 0; j < subtypeArray.length(); ++j) {
                        ProductSubtype subtype = new ProductSubtype();

                        JSONObject subtypeObject = subtypeArray.getJSONObject(j);
                        subtype.icon = subtypeObject.getString("subtype_ico");
                        subtype.id = subtypeObject.getString("subtype_id");
                        subtype.name = subtypeObject.getString("subtype_name");
                        type.subtypes.add(subtype);
                    }

                    types.add(type);
                }
                // The type list is attached only after every type has parsed, and it keeps the
                // array order of product_type.
                typeList.setProductTypes(types);
            } else {
                typeList.setLabel(origin.get("errno").toString());
                typeList.setValue(origin.get("error").toString());
            }
        }

        return typeList;
    }
}
