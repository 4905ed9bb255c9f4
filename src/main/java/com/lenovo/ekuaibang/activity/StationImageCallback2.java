/*
 * Sets the station detail image when the loader delivers a drawable. The URL argument is ignored,
 * so any delivered drawable replaces what activity.stationImage currently shows.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class StationImageCallback2 implements DrawableCallback {
	/** The outer instance. */
    final StationDetailActivity activity;
    
    StationImageCallback2(final StationDetailActivity owner) {
    	activity = owner;
    }
    
    /**
     * 设置图标。
     */
	@Override
	public final void onDrawableLoaded(final Drawable drawable, final String url) {
		activity.stationImage.setImageDrawable(drawable);
	}
}
