/*
 * Sets an asynchronously loaded product image on the row in the activity's listView whose tag
 * matches. If no current row carries that tag, the image is ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class StationProductImageCallback implements DrawableCallback {
    final StationProductAdapter adapter;

    StationProductImageCallback(StationProductAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView imageView = (ImageView)adapter.activity.listView.findViewWithTag(tag);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }

    }

}
