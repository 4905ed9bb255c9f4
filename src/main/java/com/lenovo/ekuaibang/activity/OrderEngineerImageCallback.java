/*
 * Holds an OrderDetailAdapter only to reach its activity's itemList, which is searched when the
 * image arrives, not when the load started. findViewWithTag compares tags with equals, so imageUrl
 * must equal the tag string on the row's image view.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Pushes an asynchronously loaded drawable into the matching row of an OrderDetailAdapter, if that
 * row is still on screen.
 */
final class OrderEngineerImageCallback implements DrawableCallback {

	final OrderDetailAdapter adapter;

	OrderEngineerImageCallback(OrderDetailAdapter aOrderDetailAdapter) {
		this.adapter = aOrderDetailAdapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable,String imageUrl) {
		/**
		 * 当Image被异步加载完成后，在这里实现对UI的状态
		 */
		ImageView imageView = (ImageView) adapter.activity.itemList
				.findViewWithTag(imageUrl);
		// A null lookup means no view under the container is tagged with this URL any more, so the
		// drawable is dropped.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
