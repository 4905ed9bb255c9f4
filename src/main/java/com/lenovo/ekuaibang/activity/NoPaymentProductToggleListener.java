/*
 * Built with a NoPaymentDetailAdapter and one Product. The expanded state lives on the Product
 * rather than on the view, so it survives row recycling.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.model.Product;

/**
 * Flips the product's expanded flag and redraws the whole list, so getView re-binds the table
 * visibility, icon and label from the flag.
 */
final class NoPaymentProductToggleListener implements android.view.View.OnClickListener {

	NoPaymentProductToggleListener(NoPaymentDetailAdapter nopaymentdetailadapter, Product product) {
		adapter = nopaymentdetailadapter;
		this.product = product;
	}

	public final void onClick(View view) {
		// Both branches redraw the same itemAdapter; they differ only in the flag value they
		// write.
		if (product.isExpanded()) {
			product.setExpanded(false);
			adapter.activity.itemAdapter.notifyDataSetChanged();
		} else {
			product.setExpanded(true);
			adapter.activity.itemAdapter.notifyDataSetChanged();
		}
	}

	final NoPaymentDetailAdapter adapter;
	private final Product product;
}
