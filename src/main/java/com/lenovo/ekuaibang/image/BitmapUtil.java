/*
 * Wraps a decoded Bitmap in a BitmapDrawable and passes null through, so a failed decode stays
 * null.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 将bitmap转换为drawable
 */
public final class BitmapUtil {
    public static Drawable toDrawable(final Bitmap bitmap) {
        return bitmap != null ? new BitmapDrawable(bitmap) : null;
    }
}
