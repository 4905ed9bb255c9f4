/*
 * Built once per inflated row by NoPaymentOrderListAdapter and stored as the row's tag. Its view
 * fields start null and are filled right after construction.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one order row's views so recycled rows skip findViewById. Price is filled only for
 * single-product orders.
 */
final class NoPaymentOrderViewHolder {

	NoPaymentOrderViewHolder(NoPaymentOrdersActivity nopaymentorderactivity) {
		activity = nopaymentorderactivity;
	}

	public ImageView photo;
	/**
	 * Bound to R.id.productSize; spec below is bound to R.id.productName.
	 */
	public TextView title;
	public TextView spec;
	public LinearLayout container;
	public TextView price;
	public TextView date;
	public TextView total;
	final NoPaymentOrdersActivity activity;
}
