/*
 * Covers SensorActivity, the shake screen, and MainActivity, the tabbed main screen with its title
 * bar. Most tests build one activity with Robolectric, act on a view, then read the next started
 * intent, the title text, or the current page of main.pageManager. A started screen is only
 * recorded, so a test builds that screen from the intent itself when it needs it. Stored
 * preferences, the chosen city and MainActivity's static startFlag and initialTab outlive a test,
 * so setup resets app state and teardown clears the city.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.loginAsDemo;
import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.activity.home.PayPublishFragment;
import com.lenovo.ekuaibang.activity.home.ServiceFragment;
import com.lenovo.ekuaibang.activity.home.SettingsPage;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.OrderDetail;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/** The shake screen's ways into the main screen, and the main screen's tabs and title bar. */
@RunWith(RobolectricTestRunner.class)
public class ShakeAndMainScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOutAtStart() throws Exception {
		TestSupport.resetAppState();
		// Every media source then reports a 400 ms duration and no preparation delay, so the shake
		// sound can be prepared and played without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
	}

	@After
	public void noChosenCity() {
		// The chosen city is a stored preference and would otherwise appear on the next test's
		// city button.
		PreferenceUtils.putString(app, "key_city_name_choiced", "");
	}

	private static String title(MainActivity main) {
		return ((TextView) main.findViewById(R.id.status_text)).getText().toString();
	}

	/** Waits for the profile page's user info load: the name replaces the login hint. */
	private static void waitForName(MainActivity main) {
		TextView name = (TextView) main.findViewById(R.id.accountLabel);
		// The label starts as the login hint and changes only when the user info arrives, so any
		// other text means the load has finished.
		waitFor(() -> !main.getString(R.string.account_login_hint).equals(name.getText().toString()));
	}

	private Intent next() {
		// Removes the intent from the application's started queue. It returns null when no screen
		// was started since the last call.
		return shadowOf(app).getNextStartedActivity();
	}

	private static String target(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	// The open icon skips the shake; the nearby tab opens on the tools grid.
	@Test
	public void openIconSkipsTheShakeToTheToolsGrid() {
		SensorActivity sensor = Robolectric.buildActivity(SensorActivity.class).setup().get();
		sensor.findViewById(R.id.open_square_icon_id).performClick();
		// Opening the main screen also finishes the shake screen, so it does not stay below.
		assertTrue(sensor.isFinishing());
		// The recorded intent is replayed into a new MainActivity, since Robolectric only records
		// starts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
		assertEquals("周边", title(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.gridView1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.menu_grid).getVisibility());
	}

	// Dragging the open icon moves it to the nearer side edge and does not open the main screen.
	@Test
	public void draggedOpenIconSnapsToAnEdgeWithoutOpening() {
		SensorActivity sensor = Robolectric.buildActivity(SensorActivity.class).setup().get();
		View icon = sensor.findViewById(R.id.open_square_icon_id);
		int width = icon.getWidth();
		assertTrue(width > 0);
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t. The move and the up both land at (45, 60), which
		// is 40 px right and 55 px down from the press, enough to count as a drag rather than a
		// tap.
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 45, 60, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 45, 60, 0));
		int screen = sensor.getWindow().getDecorView().getWidth();
		// Either edge passes, because which side is nearer depends on where the layout first
		// placed the icon.
		assertTrue(icon.getLeft() == 0 || icon.getRight() == screen);
		assertEquals(width, icon.getWidth());
		// No screen was started and the shake screen is still open, so the release after a drag
		// was not taken as a click.
		assertNull(next());
		assertFalse(sensor.isFinishing());
	}

	// A hard shake of the accelerometer (a gentle one does nothing) plays the sound, then opens the main screen.
	@Test
	public void hardShakeOpensTheMainScreen() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is registered before the activity is built, so the activity finds an
		// accelerometer to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		SensorActivity sensor = Robolectric.buildActivity(SensorActivity.class).setup().get();
		// Both samples are close to gravity alone and differ by only 0.5 on x, too little to count
		// as a shake.
		float[][] samples = { { 0, 0, 9.8f }, { 0.5f, 0, 9.8f } };
		for (float[] values : samples) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(values).build());
			// A real sleep spaces the samples in wall-clock time, the way sensor readings arrive.
			Thread.sleep(100);
		}
		// Idling the main looper for a second runs anything posted with a delay, so a late start
		// would already be visible in next().
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(next());
		// A jump to 100 on both x and y is far beyond the gentle samples. The main screen opens
		// only after the sound, hence the second idle.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 100, 100, 9.8f }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), target(next()));
		assertTrue(sensor.isFinishing());
	}

	// Without a network the shake screen shows the network dialog (which opens the
	// wireless settings) and a tap does not shake.
	@Test
	public void withoutNetworkTheShakeScreenShowsTheNetworkDialog() {
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the activity sees no connection when it is built.
		shadowOf(network).setActiveNetworkInfo(null);
		SensorActivity sensor = Robolectric.buildActivity(SensorActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("当前网络不可用，请检查网络!", shadowOf(dialog).getMessage().toString());
		// The shake icon is tapped while offline, and nothing may start even after a second of
		// idling.
		sensor.findViewById(R.id.sensor_icon).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(next());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling lets the button's click handling run before its started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.WIRELESS_SETTINGS", next().getAction());
	}

	// Each tab sets its title and title button and shows its page.
	@Test
	public void tabsSwitchTitleButtonAndPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Built with no extras, the main screen opens on the nearby page, which shows
		// maintab_bar_first.
		assertEquals(ServiceFragment.class, main.pageManager.getCurrent().getClass());
		assertEquals(View.VISIBLE, main.findViewById(R.id.maintab_bar_first).getVisibility());
		main.findViewById(R.id.maintab_first).performClick();
		assertEquals("发布需求", title(main));
		assertEquals(PayPublishFragment.class, main.pageManager.getCurrent().getClass());
		// Only the nearby tab shows maintab_bar_first. Switching away hides it and switching back
		// shows it again.
		assertEquals(View.GONE, main.findViewById(R.id.maintab_bar_first).getVisibility());
		main.findViewById(R.id.maintab_third).performClick();
		assertEquals("更多", title(main));
		assertEquals(SettingsPage.class, main.pageManager.getCurrent().getClass());
		main.findViewById(R.id.main_tab_nearby).performClick();
		assertEquals("周边", title(main));
		assertEquals(ServiceFragment.class, main.pageManager.getCurrent().getClass());
		assertEquals(View.VISIBLE, main.findViewById(R.id.maintab_bar_first).getVisibility());
	}

	// Logged out, the profile tab opens the login screen; after the login the main
	// screen comes back on the profile tab.
	@Test
	public void profileTabAsksForLoginThenOpensAfterIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.maintab_second).performClick();
		Intent intent = next();
		// While logged out the tab does not switch: the title stays on the nearby page and the
		// login screen is started instead.
		assertEquals(E_LoginActivity.class.getName(), target(intent));
		assertEquals("周边", title(main));
		TestSupport.loginOnScreen(intent);
		// MainActivity checks the login when it is paused and resumed, and only then switches to
		// the profile tab that was asked for.
		controller.pause().resume();
		assertEquals("个人中心", title(main));
		assertEquals(UserCenterPage.class, main.pageManager.getCurrent().getClass());
		assertEquals(View.VISIBLE, main.findViewById(R.id.maintab_bar_third).getVisibility());
		// initialTab is static and goes back to 0 once used, so a later resume does not jump to
		// the profile tab again.
		assertEquals(0, MainActivity.initialTab);
		// Waiting for the name lets the user info load finish inside this test.
		waitForName(main);
	}

	// Flag 200, set by the screens that return to the main screen, brings back the nearby tab.
	@Test
	public void returnFlag200ShowsTheNearbyTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.maintab_third).performClick();
		// startFlag is static. It is set while the main screen sits on another tab, as a screen
		// returning to it would.
		MainActivity.startFlag = 200;
		controller.pause().resume();
		assertEquals("周边", title(main));
		// The resume consumes the flag, so it takes effect once.
		assertEquals(0, MainActivity.startFlag);
	}

	// The profile page loads the user's name; the title button opens the user's info.
	@Test
	public void profileTitleButtonOpensTheLoadedUsersInfo() throws Exception {
		// Logs in before the main screen is built, so the profile tab opens without the login
		// screen.
		String uid = loginAsDemo().getUser();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.maintab_second).performClick();
		waitForName(main);
		main.findViewById(R.id.maintab_bar_third).performClick();
		Intent intent = next();
		assertEquals(UserInfoActivity.class.getName(), target(intent));
		// The user travels as an OrderDetail extra named userBean, and its getOrderId holds the
		// logged-in user's id.
		assertEquals(uid, ((OrderDetail) intent.getSerializableExtra("userBean")).getOrderId());
		main.findViewById(R.id.accountValue).performClick();
		Activity info = Robolectric.buildActivity(UserInfoActivity.class, next()).setup().get();
		// The info screen's nickname must match the name the profile page loaded.
		assertEquals(((TextView) main.findViewById(R.id.accountLabel)).getText().toString(),
				((TextView) info.findViewById(R.id.nickname)).getText().toString());
	}

	// A city chosen in the picker shows on the city button when the main screen is back.
	@Test
	public void cityButtonShowsTheCityChosenMeanwhile() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TextView city = (TextView) controller.get().findViewById(R.id.cityId);
		city.performClick();
		assertEquals(SelectCityActivity.class.getName(), target(next()));
		// The picker is only recorded, so the test acts for it: while the main screen is paused,
		// it writes the city preference the picker would write.
		controller.pause();
		PreferenceUtils.putString(app, "key_city_name_choiced", "上海");
		// The resume rereads the preference and puts it on the city button.
		controller.resume();
		assertEquals("上海", city.getText().toString());
	}

	// A location fix names the place, and the nearby notice shows it, also after the
	// nearby tab was left and shown again (its poll then ends once, cleanly).
	@Test
	public void locationFixFillsTheNearbyNotice() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Background threads that throw reach this handler instead of ending the run, so their
		// errors are collected and checked at the end.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		// RegionSelection keeps a static instance. Clearing it makes this test's fix the first one
		// it sees.
		RegionSelection.instance = null;
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Going to the settings tab and back to nearby stops and restarts the nearby notice's
		// poll, which is the case the final crash check covers.
		main.findViewById(R.id.maintab_third).performClick();
		main.findViewById(R.id.main_tab_nearby).performClick();
		TextView notice = (TextView) main.findViewById(R.id.notice_text);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.983);
		fix.setLongitude(116.315);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The notice reads the default prefix followed by the address found for the fix.
		String expected = main.getString(R.string.notice_default) + "北京市海淀区中关村大街27号";
		waitFor(() -> expected.equals(notice.getText().toString()));
		// The sleep outlasts the poll, so an error thrown as the poll ends is collected before the
		// old handler is put back.
		Thread.sleep(3500);
		Thread.setDefaultUncaughtExceptionHandler(before);
		assertTrue(crashes.toString(), crashes.isEmpty());
	}

	// The shake entry in the tab bar opens the shake screen.
	@Test
	public void shakeEntryOpensTheShakeScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.sensor_test).performClick();
		assertEquals(SensorActivity.class.getName(), target(next()));
	}

	// Back asks to confirm the exit; cancel keeps the main screen.
	@Test
	public void backAsksToConfirmTheExit() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A key down alone is enough to raise the exit dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出enjoy3C吗", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismissal that the negative button posts, so isShowing is false when it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	/** The wake lock the app takes at start is let go when the app ends. */
	@Test
	public void appEndReleasesItsWakeLock() {
		// The application takes the wake lock at start, before any test code runs, so the latest
		// wake lock is the application's.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		app.onTerminate();
		assertFalse(lock.isHeld());
	}
}
