/*
 * Receives an image loaded asynchronously, together with the URL it was requested under.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.drawable.Drawable;

/**
 * 异步获得图片
 */
public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable, String path);
}
