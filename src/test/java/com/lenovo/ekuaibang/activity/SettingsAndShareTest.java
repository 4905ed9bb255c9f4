/*
 * Tests SetActivity's share binding and image-cache clearing, and ShareActivity's share button,
 * each on a screen built through Robolectric. The binding is checked both in the activity's bound
 * field and in the stored share_weibo_token preference. That separates what one screen shows from
 * what a later screen loads.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.PicStorage;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and sharing: Weibo binding, clearing the image cache, sharing a text. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndShareTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs both before and after each test, so a token or preference written here never reaches
	 * another test.
	 */
	@Before
	@After
	public void freshPreferences() throws Exception {
		TestSupport.resetAppState();
	}

	private static SetActivity settings() {
		return Robolectric.buildActivity(SetActivity.class).setup().get();
	}

	// Bind Weibo for sharing (kept for later visits), then unbind.
	@Test
	public void bindWeiboThenUnbind() {
		SetActivity set = settings();
		// With preferences reset, a new settings screen starts unbound.
		assertFalse(set.bound);
		set.findViewById(R.id.set_button_weibo).performClick();
		assertTrue(set.bound);
		assertNotNull(PreferenceUtils.getString(app, "share_weibo_token", null));

		// A second SetActivity reads the stored token during setup, which is why it starts out
		// bound.
		SetActivity again = settings();
		assertTrue(again.bound);
		again.findViewById(R.id.set_button_weibo).performClick();
		assertFalse(again.bound);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		assertNull(PreferenceUtils.getString(app, "share_weibo_token", null));
		assertFalse(settings().bound);
	}

	// Clear the image cache.
	@Test
	public void clearImageCacheDeletesCachedPictures() throws Exception {
		// Storage is marked mounted before the picture directory is resolved and created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(PicStorage.getPicPath("product/"));
		dir.mkdirs();
		File picture = new File(dir, "1");
		// Creates an empty file named 1 to stand as the cached picture.
		new FileOutputStream(picture).close();
		settings().findViewById(R.id.wiro).performClick();
		// The clear completes off the test thread, so the test waits for its toast before checking
		// the file.
		waitFor(() -> "缓存图片已经清除！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(picture.exists());
	}

	// Share the text to WeChat; the share screen then closes.
	@Test
	public void shareTextToWeChatClosesTheShareScreen() {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
				new Intent("com.lenovo.ekuaibang.activity.weixinShare")).setup().get();
		share.findViewById(R.id.button_share_menu).performClick();
		assertTrue(share.isFinishing());
	}
}
