/*
 * Holds one evaluation row's views so the adapter can read them back from the row's tag instead of
 * repeating findViewById lookups.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.RatingBar;
import android.widget.TextView;

final class EvaluateItemHolder{
	final ProductEvaluateDetailActivity activity;
	public TextView titleView;
	public TextView nameView;
	public TextView timeView;
	public RatingBar ratingBar;
	EvaluateItemHolder( ProductEvaluateDetailActivity activity) {
		this.activity = activity;
		
	}
}
