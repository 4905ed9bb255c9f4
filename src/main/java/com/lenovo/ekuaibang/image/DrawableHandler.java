/*
 * Delivers a downloaded Drawable, which may be null, to a DrawableCallback. Delivery happens on
 * the thread whose Looper created this handler, and the Drawable is paired with the URL it was
 * requested under.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class DrawableHandler extends Handler {
    private final String path;
    private final DrawableCallback callback;

    final AsyncImageLoader owner;

    DrawableHandler(AsyncImageLoader owner, final DrawableCallback callback, final String path) {
        super();
        this.owner = owner;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void handleMessage(final Message msg) {
        Drawable drawable = (Drawable) msg.obj;
        callback.onDrawableLoaded(drawable, path);
    }
}
