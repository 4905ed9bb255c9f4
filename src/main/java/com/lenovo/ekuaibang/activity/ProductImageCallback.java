/*
 * Delivers a product image loaded by the adapter's image loader to the matching row of the
 * engineer detail list. The row is found by the image URL tag that getView sets on each image
 * view. When no view carries that tag any more, for example after its row was rebound to another
 * product, findViewWithTag returns null and the drawable is dropped.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class ProductImageCallback implements DrawableCallback
{

	ProductImageCallback(ProductListAdapter productlistadapter)
	{
		adapter = productlistadapter;
	}

	public void onDrawableLoaded(Drawable drawable, String s)
	{
		ImageView imageview = (ImageView) adapter.activity.listView
				.findViewWithTag(s);
		if (imageview != null)
			imageview.setImageDrawable(drawable);
	}

	final ProductListAdapter adapter;
}
