/*
 * Sets the loaded drawable straight on the owning ProductRow's imageView, without a lookup by tag,
 * so the view it updates is fixed when the callback is created.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;

import com.lenovo.ekuaibang.image.DrawableCallback;

/**
 * Puts a product image loaded later into its row. The url argument is not used.
 */
final class ProductRowImageCallback implements DrawableCallback {
	final ProductRow owner;

	ProductRowImageCallback(ProductRow productRow) {
		this.owner = productRow;
	}

	@Override
	public final void onDrawableLoaded(Drawable drawable, String imageUrl) {
		this.owner.imageView.setImageDrawable(drawable);
	}
}
