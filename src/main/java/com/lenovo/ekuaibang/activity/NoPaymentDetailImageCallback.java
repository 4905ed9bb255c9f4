/*
 * Holds a NoPaymentDetailAdapter only to reach its activity's itemListView, which is searched when
 * the image arrives, not when the load began. findViewWithTag compares tags with equals, so
 * imageUrl must equal the string the image view was tagged with.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Applies a loaded image to whichever view in itemListView still carries the image URL as its tag.
 * With no matching view, the image is dropped.
 */
final class NoPaymentDetailImageCallback implements DrawableCallback {
	final NoPaymentDetailAdapter adapter;

	NoPaymentDetailImageCallback(NoPaymentDetailAdapter noPaymentDetailAdapter) {
		adapter = noPaymentDetailAdapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.activity.itemListView.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
