/*
 * Walks the app's launch sequence with native graphics. show() builds each activity from the
 * intent the previous screen started, idles the looper, prints its class and writes a PNG of its
 * decor view. next() polls for the following started intent. The screens counter is shared across
 * show() calls and numbers the files in order, so each step depends on the previous screen having
 * started the next.
 */
package com.lenovo.ekuaibang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lenovo.ekuaibang.activity.home.ServiceFragment;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README's start command): launches the manifest's launcher and follows each screen it
 * opens (guide on the first launch, shake screen, a tap on the shake icon) until the main screen
 * shows, printing each screen's class and saving it as target/screens/N-Class.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private int screens;

	@Test
	public void launcherLeadsThroughGuideAndShakeToTheNearbyTab() throws Exception {
		// Resets app state so this run counts as a first launch, which is when the logo leads to
		// the guide.
		TestSupport.resetAppState();
		// The shake sound's length, for the media player that Robolectric plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));

		Activity logo = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertEquals(LogoActivity.class, logo.getClass());

		Activity guide = show(next());
		assertEquals(GuideActivity.class, guide.getClass());
		// Four clicks on guideImg page through the guide before experience leaves it.
		for (int page = 0; page < 4; page++)
			guide.findViewById(R.id.guideImg).performClick();
		guide.findViewById(R.id.experience).performClick();

		Activity sensor = show(next());
		assertEquals(SensorActivity.class, sensor.getClass());
		sensor.findViewById(R.id.sensor_icon).performClick();
		// One second covers the 400 ms sound length set above, so anything waiting on the sound's
		// completion has run before next() looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		MainActivity main = (MainActivity) show(next());
		assertEquals(ServiceFragment.class, main.pageManager.getCurrent().getClass());
	}

	/** The next activity the app started, waiting for the splash's timer thread. */
	private Intent next() throws InterruptedException {
		// Polls up to 100 times with 50 ms sleeps, about five seconds. Each pass idles the main
		// looper so work posted from the splash's timer thread runs before the check.
		for (int wait = 0; wait < 100; wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null)
				return intent;
			Thread.sleep(50);
		}
		throw new AssertionError("no screen followed");
	}

	private Activity show(Intent intent) throws Exception {
		assertNotNull(intent);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + type.getName());
		View decor = activity.getWindow().getDecorView();
		// Both sides are at least 1 because createBitmap rejects a zero size, which a decor view
		// that has not been laid out can report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The counter is pre-incremented, so files are numbered from 1, e.g. 1-LogoActivity.png,
		// then 2-GuideActivity.png.
		try (FileOutputStream out = new FileOutputStream(new File(dir, ++screens + "-" + type.getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}
}
