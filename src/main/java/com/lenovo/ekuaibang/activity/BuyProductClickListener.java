/*
 * Click handler for one product row: it keeps the row's Product and, on tap, starts
 * ProductShowActivity through the adapter's activity with that product as an extra.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.model.Product;

/**
 * Opens ProductShowActivity for the product of one child row.
 */
final class BuyProductClickListener implements View.OnClickListener {
	final OrderExpandableAdapter owner;
	private final Product product;

	BuyProductClickListener(OrderExpandableAdapter orderExpandableAdapter, Product sub_product) {
		this.owner = orderExpandableAdapter;
		this.product = sub_product;
	}

	@Override
	public final void onClick(View v) {
		// owner.activity is both the intent's context and the caller of startActivity, so it must
		// be non-null when the row is tapped.
		Intent intent = new Intent(owner.activity, ProductShowActivity.class);
		// The receiving activity must read the product under the key "product".
		intent.putExtra("product", product);
		owner.activity.startActivity(intent);
	}
}
