/*
 * Caches one cart_row's subviews so CartAdapter.getView can rebind a recycled row without
 * repeating findViewById. The adapter assigns every field right after inflating and stores the
 * holder as the row's tag. The fields are public and set directly, with no checks.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CartViewHolder {
	/** The outer instance. */
    final ShoppingCartListActivity activity;

	public TextView nameView;
	public ImageView imageView;
	public TextView priceView;
	public TextView quantityView;
	public TextView specView;
	public TextView subtotalView;
	public EditText remarkEdit;
	public Button remarkButton;

	public LinearLayout contentLayout;
	public LinearLayout selectLayout;
	public LinearLayout editLayout;
	
	/**
	 * Instantiates a new cart view holder.
	 * 
	 * @param owner The outer instance.
	 */
	CartViewHolder(final ShoppingCartListActivity owner) {
		activity = owner;
	}
}
