/*
 * Callback for loaded engineer icons in the collection list: it looks up the view tagged with the
 * load id under the activity's collectList and sets the drawable on it.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class CollectEngineerImageCallback implements DrawableCallback {
	final CollectListAdapter adapter;

	CollectEngineerImageCallback(CollectListAdapter adapter) {
		this.adapter = adapter;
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
