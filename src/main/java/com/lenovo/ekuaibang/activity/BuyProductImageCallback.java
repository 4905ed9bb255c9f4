/*
 * Image-load callback for order rows: when a drawable arrives, it finds the image view tagged with
 * that image URL inside the activity's orderList and sets the drawable there.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Same as the detail callback, but for rows of an OrderExpandableAdapter.
 */
final class BuyProductImageCallback implements DrawableCallback {

	/**
	 * Gives access to the activity whose orderList holds the tagged rows.
	 */
	final OrderExpandableAdapter adapter;

	BuyProductImageCallback(OrderExpandableAdapter orderExpandableAdapter) {
		this.adapter = orderExpandableAdapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable, String imageUrl) {
		/**
		 * 当Image被异步加载完成后，在这里实现对UI的状态
		 */
		ImageView imageView = (ImageView) adapter.activity.orderList.findViewWithTag(imageUrl);
		// A null lookup means no view under the container is tagged with this URL any more, so the
		// drawable is dropped.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
