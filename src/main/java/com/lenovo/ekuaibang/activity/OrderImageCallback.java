/*
 * Sets a loaded product image on the list row whose icon is tagged with the image's URL. When no
 * row carries that tag any more, the image is dropped.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class OrderImageCallback implements DrawableCallback{
	final OrderItemAdapter adapter;
	OrderImageCallback( OrderItemAdapter adapter ) {
		this.adapter = adapter;
	}
	@Override
	public void onDrawableLoaded( Drawable drawable, String url ){
		ImageView iconView = (ImageView) adapter.activity.itemListView.findViewWithTag( url );
		if ( iconView != null ) {
			iconView.setImageDrawable( drawable );
		}
	}
}
