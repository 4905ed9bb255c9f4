/*
 * Fetches one image on a background thread and saves it to external storage when a file name is
 * given. It then records the image in the owning loader's memory map and posts it back through the
 * handler, with what 0 and the Drawable as obj.
 */
package com.lenovo.ekuaibang.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.ImageDownloader;

import java.io.IOException;
import java.lang.ref.SoftReference;

final class DownloadThread extends Thread {
    private final String url;
    private final String fileName;
    private final String subDir;
    private final Handler handler;

    final AsyncImageLoader owner;

    DownloadThread(AsyncImageLoader owner, final String url, final String fileName, final String subDir, final Handler handler) {
        super();
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
        this.subDir = subDir;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // A failed download leaves bitmap null, and the null still flows on, so the callback is
        // told the load ended.
        Bitmap bitmap = null;
        try {
            bitmap = ImageDownloader.download(url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap != null && !TextUtils.isEmpty(fileName)) {
            PicStorage.saveBitmap(bitmap, subDir, fileName);
        }

        Drawable drawable = BitmapUtil.toDrawable(bitmap);
        // The entry is stored even when drawable is null. A later getDrawable then finds an empty
        // reference and retries from disk.
        SoftReference softRef = new SoftReference<Drawable>(drawable);
        owner.memoryCache.put(url, softRef);

        // sendMessage hands the Drawable over to the handler's thread, where DrawableHandler calls
        // the callback.
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
