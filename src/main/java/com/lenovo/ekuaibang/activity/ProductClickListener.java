/*
 * Opens ProductShowActivity for the product bound to one detail row, passing the Product object as
 * the "product" extra.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.model.Product;

final class ProductClickListener implements android.view.View.OnClickListener {

	ProductClickListener(NoPaymentDetailAdapter nopaymentdetailadapter, Product product) {
		adapter = nopaymentdetailadapter;
		// The product is captured when the row is bound, so a click shows that row's product.
		this.product = product;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, ProductShowActivity.class);
		intent.putExtra("product", product);
		adapter.activity.startActivity(intent);
	}

	final NoPaymentDetailAdapter adapter;
	private final Product product;
}
