/*
 * Caches the views of one inflated order row; UnFinishedOrdersAdapter fills the fields once on
 * inflation, stores the holder as the row's tag and reuses it when the row is recycled.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderItemViewHolder {
	final UnFinishedOrdersActivity activity;
	public ImageView actionButton;
	public LinearLayout countLayout;
	public ImageView productImage;
	public TextView priceView;
	public TextView statusView;
	public TextView timeView;
	public TextView titleView;
	public TextView totalView;

	OrderItemViewHolder(UnFinishedOrdersActivity unFinishedOrdersActivity) {
		this.activity = unFinishedOrdersActivity;
	}
}
