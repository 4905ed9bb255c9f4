/*
 * Builds the buy-now dialog view and, on confirm, sends the chosen product straight to
 * ConfirmOrderActivity instead of calling the server. It reuses the buy_now layout with service
 * and quantity spinners backed by the activity's option arrays, and show() must run first so the
 * buttons and spinners exist. Order details reach the next screen through the static GlobalCache
 * fields plus an intent extra, so ConfirmOrderActivity reads state written here just before it
 * starts.
 */
package com.lenovo.ekuaibang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.model.GlobalCache;
import com.lenovo.ekuaibang.model.ServiceTypeCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BuyNowClickListener implements View.OnClickListener {
    BuyNowClickListener(ProductShowActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.buy_now, null);

        positiveButton = (Button) dialogView.findViewById(R.id.dialog_btn_positive);
        positiveButton.setOnClickListener(this);

        negativeButton = (Button) dialogView.findViewById(R.id.dialog_btn_negative);
        negativeButton.setOnClickListener(this);

        ArrayAdapter serviceAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item,activity.serviceOptions);
        ArrayAdapter qtyAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.quantityOptions);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner = (Spinner) dialogView.findViewById(R.id.property_spinner);
        
        qtySpinner = (Spinner) dialogView.findViewById(R.id.qty_spinner);
        qtySpinner.setAdapter(qtyAdapter);
        serviceSpinner.setAdapter(serviceAdapter);

    }

    @Override
    public final void onClick(View view) {

        if (view.equals(positiveButton)) {
            //检查网络
            if (ProductShowActivity.checkNetworkOrShowDialog(activity)) {
                int serviceIndex = serviceSpinner.getSelectedItemPosition();
                // The same position also selects the matching entry in product.prices below.
                serviceKey = activity.serviceOptions[serviceIndex];
                serviceValue = (String) ServiceTypeCatalog.serviceCodes.get(serviceKey);
                qty = activity.quantityOptions[qtySpinner.getSelectedItemPosition()];

                if (activity.product.prices.size() > 0)
                    activity.priceText.setText(((ServiceTypeCatalog)activity.product.prices.get(serviceIndex)).serviceCode);
                // detailData is created only after all three puts succeed. If one throws, null is
                // what gets cached below.
                JSONArray detailData = null;
                
                try {
                    // Builds a one-item array. For example, quantity "2" gives
                    // [{"product_id":…,"buy_count":"2","buy_price":…}], where buy_count is the
                    // selected string, not a number.
                    JSONObject product = new JSONObject();
                    product.put("product_id", activity.product.getProductId());
                    product.put("buy_count", qty);
                    product.put("buy_price", activity.product.getPrice());
                    detailData = new JSONArray();
                    detailData.put(product);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These static fields carry the order data to the next screen and must be set
                // before startActivity. cachedKey is always written as "1" here.
                GlobalCache.cachedValue = serviceValue;
                GlobalCache.cachedArray = detailData;
                GlobalCache.cachedKey = "1";
                // Passes the product as the "product" extra, then closes the dialog.
                IntentHelper.startActivity(activity, ConfirmOrderActivity.class, "product", activity.product);
                activity.shareDialog.dismiss();
            }
        } else if (view.equals(negativeButton)) {
            activity.shareDialog.dismiss();
        }
    }

    View dialogView;
    final ProductShowActivity activity;
    private Button negativeButton;
    private Button positiveButton;
    private String qty;
    private Spinner qtySpinner;
    private String serviceKey;
    private Spinner serviceSpinner;
    private String serviceValue;

    /**
     * Delegates to the one-argument constructor, and the byte argument is ignored.
     */
    BuyNowClickListener(ProductShowActivity productshowactivity, byte byte0) {
        this(productshowactivity);
    }
}
