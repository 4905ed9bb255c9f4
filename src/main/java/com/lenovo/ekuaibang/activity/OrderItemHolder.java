/*
 * Holds one order row's views, stored on the row's tag so OrderItemAdapter can reuse them when the
 * list recycles the row.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderItemHolder{
	final OrderEvaluateActivity activity;
	public RelativeLayout rootLayout;
	public ImageView  iconView;
	public TextView nameView;
	public TextView countView;
	public TextView priceView;
	OrderItemHolder( OrderEvaluateActivity activity) {
		this.activity = activity;
	}
}
