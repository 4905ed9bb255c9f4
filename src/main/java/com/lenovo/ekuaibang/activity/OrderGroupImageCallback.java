/*
 * Delivers a loaded product image to the row of a multi-product order, by finding the ImageView
 * whose tag equals the image URL.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

 final class OrderGroupImageCallback
		implements DrawableCallback {
	final OrderListAdapter adapter;

	OrderGroupImageCallback(OrderListAdapter orderlistadapter)
	{
		adapter = orderlistadapter;
	}

	public final void onDrawableLoaded(Drawable drawable, String tag)
	{
		ImageView imageview = (ImageView)adapter.activity.orderListView.findViewWithTag(tag);
		// The lookup returns null when no visible row still carries that tag, for example after
		// the row scrolled away or was reused. The image is then dropped.
		if (imageview != null)
			imageview.setImageDrawable(drawable);
	}
}
