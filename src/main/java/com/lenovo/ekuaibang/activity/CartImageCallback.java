/*
 * Delivers an asynchronously loaded product image to the cart list. The ImageView tagged with the
 * URL is looked up in cartList, and the image is dropped when no row currently carries that tag.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class CartImageCallback implements DrawableCallback {
	/** The outer instance. */
    final CartAdapter adapter;
    
    CartImageCallback(final CartAdapter owner) {
    	adapter = owner;
    }
    
	@Override
	public final void onDrawableLoaded(final Drawable drawable, final String url) {
		ListView listView = adapter.activity.cartList;
		ImageView imageView = (ImageView)listView.findViewWithTag(url);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
