/*
 * Opens ProductShowActivity for the product captured when the row was bound, passing it as the
 * "product" extra. Each bind creates a new instance, so a recycled row opens its current product.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.model.Product;

final class OrderProductClickListener implements View.OnClickListener {
    private final Product product;
    final OrderDetailAdapter adapter;

    OrderProductClickListener(OrderDetailAdapter adapter, Product product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ProductShowActivity.class);
        intent.putExtra("product", product);
        adapter.activity.startActivity(intent);
    }
}
