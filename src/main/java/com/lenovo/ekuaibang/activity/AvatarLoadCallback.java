package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class AvatarLoadCallback implements DrawableCallback {
    
    AvatarLoadCallback(EngineerListAdapter listAdapter){
        this.listAdapter = listAdapter;
    }
    
    final EngineerListAdapter listAdapter;
    
    /**
     * Sets the loaded avatar on the row view tagged with its logo
     */
    @Override
    public final void onDrawableLoaded(Drawable drawable, String englogo) {
        // The row is looked up by its avatar key; a row scrolled away or reused for another key is
        // not found and the drawable is dropped.
        ImageView imageView = (ImageView) listAdapter.listView.findViewWithTag(englogo);
        // If imageView == null, the row is not currently visible
        if (imageView != null) {
        	imageView.setImageDrawable(drawable);
        }
    }
    
}
