/*
 * Puts a finished avatar load into the engineer list. It finds the image view by the same tag that
 * StationEngineerListAdapter.getView set on the avatar.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

 final class StationEngineerImageCallback
		implements DrawableCallback {
	/**
	 * The adapter's listView is read when a load finishes, so initListView must already have run
	 * by then.
	 */
	final  StationEngineerListAdapter owner;

	StationEngineerImageCallback(StationEngineerListAdapter engineerlistadapter)
	{
		owner = engineerlistadapter;
	}

	/**
	 * The avatar is found by its photo-name tag. A row that scrolled away or was reused gives
	 * null, and the image is dropped.
	 */
	public final void onDrawableLoaded(Drawable drawable, String s)
	{
		ImageView imageview = (ImageView)owner.listView.findViewWithTag(s);
		if (imageview != null)
			imageview.setImageDrawable(drawable);
	}
}
