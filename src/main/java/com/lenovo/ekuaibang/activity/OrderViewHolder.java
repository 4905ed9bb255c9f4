/*
 * Holds one row's views, so OrderListAdapter can store it in the row's tag and refill a reused row
 * without looking the views up again.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {
	public ImageView productImage;
	public TextView productName;
	public TextView productSpec;
	public LinearLayout badgeLayout;
	public TextView price;
	public TextView orderDate;
	public TextView totalPrice;
	 final FinishedOrdersActivity activity;

	OrderViewHolder(FinishedOrdersActivity finishedordersactivity)
	{
		activity = finishedordersactivity;
	}
}
