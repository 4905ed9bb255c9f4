/*
 * Checks AsyncImageLoader's two paths. The first request returns null and delivers the image
 * through its callback. A later request from a new loader returns the image at once without
 * calling back. NATIVE graphics mode lets Robolectric decode real bitmaps.
 */
package com.lenovo.ekuaibang.image;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.lenovo.ekuaibang.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** List images are downloaded once, then read from the card's picture cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {

	@Test
	public void imageIsDownloadedOnceThenReadFromTheCache() {
		LocalServer.startIfNeeded();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://www.images.example/Index/File/Product/1/W/240/H/240";
		// A name unique to this run keeps a file cached by an earlier run from satisfying the
		// first request.
		String name = "tb" + System.nanoTime();
		Drawable[] loaded = new Drawable[1];
		assertNull(new AsyncImageLoader().getDrawable(url, "product/", name, (drawable, path) -> loaded[0] = drawable));
		waitFor(() -> loaded[0] != null);
		assertNotNull(new AsyncImageLoader().getDrawable(url, "product/", name, (drawable, path) -> fail("downloaded again")));
	}
}
