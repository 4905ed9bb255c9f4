/*
 * Builds the add-to-cart dialog view, with a service-type spinner and a quantity spinner filled
 * from the activity's option arrays, and handles its two buttons. show() must run before any
 * click, because it creates the buttons and spinners that onClick compares against and reads. On
 * confirm, once the network check passes, the chosen quantity is written to activity.quantity, the
 * shared dialog is closed, and a ProductActionTask of type 3 is started that reads that quantity.
 */
package com.lenovo.ekuaibang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.ServiceTypeCatalog;

// 点击“加入购物车”弹出对话框
public final class AddToCartClickListener implements View.OnClickListener {

    public AddToCartClickListener(ProductShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates a new layout on every call and replaces the stored buttons and spinners, so a click
     * from an earlier inflated view matches neither branch in onClick and is ignored.
     */
    public final void show() {
        dialogView = LayoutInflater.from(activity).inflate(R.layout.buy_now, null);

        positiveButton = (Button) dialogView.findViewById(R.id.dialog_btn_positive);
        positiveButton.setOnClickListener(this);

        negativeButton = (Button) dialogView.findViewById(R.id.dialog_btn_negative);
        negativeButton.setOnClickListener(this);

        // Spinner positions map one-to-one onto serviceOptions and quantityOptions, so onClick can
        // index those arrays with the selected position.
        ArrayAdapter serviceAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.serviceOptions);
        serviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter qtyAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.quantityOptions);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner = (Spinner) dialogView.findViewById(R.id.property_spinner);
        serviceSpinner.setAdapter(serviceAdapter);
        qtySpinner = (Spinner) dialogView.findViewById(R.id.qty_spinner);
        qtySpinner.setAdapter(qtyAdapter);

    }

    @Override
    public final void onClick(View view) {
        // 确定添加到购物车
        if (view.equals(positiveButton)) {
            // 检查网络
            if (ProductShowActivity.checkNetworkOrShowDialog(activity)) {
                // 获取产品属性(当前是服务类型)详情
                int serviceIndex = serviceSpinner.getSelectedItemPosition();
                // The same serviceIndex also picks the entry in product.prices below, so prices is
                // read in the same order as serviceOptions.
                serviceKey = activity.serviceOptions[serviceIndex];
                // The cast yields null when the chosen label has no entry in the shared
                // serviceCodes map.
                serviceValue = (String) ServiceTypeCatalog.serviceCodes.get(serviceKey);
                qty = activity.quantityOptions[qtySpinner.getSelectedItemPosition()];

                // 显示选中的属性
                if (activity.product.prices.size() > 0)
                    activity.priceText.setText(((ServiceTypeCatalog) activity.product.prices.get(serviceIndex)).serviceCode);
                // Must be set before the task starts, because ProductActionTask type 3 sends
                // activity.quantity in its cart request.
                activity.quantity = qty;

                // The dialog closes before the request runs, so only the task's progress dialog
                // stays on screen.
                activity.shareDialog.dismiss();

                // 执行添加到购物车的操作（异步）
                new ProductActionTask(activity, 3).execute(new Void[0]);
            }

        } else if (view.equals(negativeButton)) { //取消
            // Cancel only closes the dialog and stores no selection.
            activity.shareDialog.dismiss();
        }
    }

    /**
     * Root of the inflated layout. It is package-visible and null until show() runs.
     */
    View dialogView;
    final ProductShowActivity activity;
    private Button negativeButton;
    private Button positiveButton;
    /**
     * The last confirmed selections. They are written only in onClick.
     */
    private String qty;
    private Spinner qtySpinner;
    private String serviceKey;
    private Spinner serviceSpinner;
    private String serviceValue;
}
