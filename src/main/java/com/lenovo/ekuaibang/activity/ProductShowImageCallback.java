/*
 * Puts a loaded image on the activity's productImage view whatever its URL, so the last image
 * delivered is the one shown.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class ProductShowImageCallback implements DrawableCallback{
	final ProductShowActivity activity;
	ProductShowImageCallback( ProductShowActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onDrawableLoaded( Drawable drawable, String url ){
		activity.productImage.setImageDrawable( drawable );
	}
}
