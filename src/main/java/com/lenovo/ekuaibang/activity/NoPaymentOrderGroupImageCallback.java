/*
 * NoPaymentOrderListAdapter hands this callback to the image loader for orders with several
 * products. ordersListView is searched at delivery time, and findViewWithTag compares tags with
 * equals, so a row rebound to another URL is left alone.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Sets a loaded image on the view in ordersListView tagged with its URL. If no view carries that
 * tag, the image is dropped.
 */
final class NoPaymentOrderGroupImageCallback implements DrawableCallback {
	final NoPaymentOrderListAdapter adapter;

	NoPaymentOrderGroupImageCallback(NoPaymentOrderListAdapter orderListAdapter2) {
		adapter = orderListAdapter2;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.activity.ordersListView.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
