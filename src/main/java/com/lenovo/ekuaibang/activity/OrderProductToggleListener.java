/*
 * Flips the expanded flag of the product captured at bind time, then asks the activity's order
 * adapter to rebind. On the rebind getView shows or hides the expand layout and swaps the arrow
 * drawable and the toggle text.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.model.Product;

final class OrderProductToggleListener implements View.OnClickListener {
    private final Product product;
    final OrderDetailAdapter adapter;

    OrderProductToggleListener(OrderDetailAdapter adapter, Product product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (product.isExpanded()) {
            product.setExpanded(false);
            adapter.activity.adapter.notifyDataSetChanged();
        } else {
            product.setExpanded(true);
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
