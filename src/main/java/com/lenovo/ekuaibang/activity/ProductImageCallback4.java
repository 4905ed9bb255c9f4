package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class ProductImageCallback4 implements DrawableCallback {
	final CollectListAdapter adapter;

	ProductImageCallback4(CollectListAdapter collectlistadapter) {
		adapter = collectlistadapter;
	}

	@Override
	public final void onDrawableLoaded(Drawable d, String id) {
		// Finds the icon still tagged with this id. A row scrolled away or reused for another item
		// is skipped.
		ImageView imageView = (ImageView) adapter.activity.collectList.findViewWithTag(id);

		if (imageView != null) {
			imageView.setImageDrawable(d);
		}
	}
}
