/*
 * Puts an asynchronously loaded drawable into the list row whose product ImageView is tagged with
 * the image URL; the adapter uses it for rows of orders with exactly one product.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class FirstProductImageCallback implements DrawableCallback {

	final UnFinishedOrdersAdapter adapter;

	FirstProductImageCallback(UnFinishedOrdersAdapter unFinishedOrdersAdapter) {
		this.adapter = unFinishedOrdersAdapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable ,String imageUrl) {
		/**
		 * 当Image被异步加载完成后，在这里实现对UI的状态
		 */
		ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(imageUrl);
		// Null when no row currently carries this URL as its tag, as when the row was reused for
		// another order before loading finished.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
