/*
 * Holds the five child views of one product row, so getView can rebind a recycled row without
 * finding them by id again.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class ProductViewHolder
{

	ProductViewHolder(ProductListAdapter productlistadapter)
	{
		super();
		adapter = productlistadapter;
	}

	final ProductListAdapter adapter;
	public ImageView imageView;
	public TextView nameView;
	public TextView priceView;
	public RatingBar ratingBar;
	public TextView salesView;
}
