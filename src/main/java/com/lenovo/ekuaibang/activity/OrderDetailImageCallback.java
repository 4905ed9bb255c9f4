/*
 * Delivers an asynchronously loaded drawable to the order detail list. It looks up the ImageView
 * in itemList whose tag equals the given tag and sets the image on it. If no row currently carries
 * that tag, the drawable is dropped.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lenovo.ekuaibang.image.DrawableCallback;

final class OrderDetailImageCallback implements DrawableCallback {
    final OrderDetailAdapter adapter;

    OrderDetailImageCallback(OrderDetailAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView imageView = (ImageView)adapter.activity.itemList.findViewWithTag(tag);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }

    }

}
