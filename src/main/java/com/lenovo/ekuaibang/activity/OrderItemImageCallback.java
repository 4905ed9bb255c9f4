/*
 * Does the same lookup for single-product orders: the drawable goes to the ImageView in
 * orderListView tagged with the loaded URL, and is discarded when no view matches.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class OrderItemImageCallback implements DrawableCallback {

	final OrderListAdapter adapter;

	OrderItemImageCallback(OrderListAdapter orderlistadapter) {
		adapter = orderlistadapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		ImageView imageView = (ImageView) adapter.activity.orderListView
				.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}

}
