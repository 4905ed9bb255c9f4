/*
 * Looks up an image by URL in three tiers: a soft-reference memory map, a file decoded from
 * external storage, then a network download on a new DownloadThread. A hit returns the Drawable at
 * once. A miss returns null, and the result later reaches the DrawableCallback through a
 * DrawableHandler.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载图像
 */
public final class AsyncImageLoader {
	/**
	 * Maps each URL to a SoftReference, so the garbage collector may clear an entry, and the next
	 * call then falls back to disk.
	 */
	HashMap memoryCache = new HashMap();//内存中的图片缓存

	public final Drawable getDrawable(String url, final String subDir, final String fileName, final DrawableCallback callback) {
        Drawable drawable;
        if (TextUtils.isEmpty(url)) {
			drawable = null;
		} else {
			if (memoryCache.containsKey(url)) {
				SoftReference softRef = (SoftReference) memoryCache.get(url);
				drawable = (Drawable) softRef.get();
				if (drawable != null) {
					return drawable;
				}
			}

            //通过fileName，在外部存储空间查找图片，如果已下载，就用现有的
            drawable = DisplayHelper.loadDrawable(subDir, fileName);

            if (drawable != null) {
                SoftReference softRef = new SoftReference(drawable);
                memoryCache.put(url, softRef);
            } else {
                // The handler binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the UI thread.
                final Handler handler = new DrawableHandler(this, callback, url);
                DownloadThread downloadThread = new DownloadThread(this, url, fileName, subDir, handler);
                downloadThread.start();
                drawable = null;
			}
		}
		return drawable;
	}
}
