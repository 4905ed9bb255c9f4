/*
 * Shared helpers for Robolectric screen tests. resetAppState clears the statics that carry state
 * between tests, the login helpers go either through the request and parser classes directly or
 * through the login screen, and waitFor and labelled drive and inspect the UI. A login counts as
 * done when LongPrefs.store is set.
 */
package com.lenovo.ekuaibang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.MainActivity;
import com.lenovo.ekuaibang.activity.ProductShowActivity;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.activity.UserInfoActivity;
import com.lenovo.ekuaibang.activity.home.PayPublishFragment;
import com.lenovo.ekuaibang.activity.home.ServiceFragment;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.api.RegisterRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.server.LocalServer;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;


/** What the screen tests share: the local server, a login, and waiting for the app's background work. */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the server if needed and puts back what the app keeps in statics between screens, so a
	 * test sees a fresh start whatever ran before it in this JVM: nobody logged in, empty
	 * preferences (PreferenceUtils keeps its first SharedPreferences), no pending tab, login or
	 * payment flags.
	 */
	public static void resetAppState() throws Exception {
		LocalServer.startIfNeeded();
		// Reflection sets the static field to null, so PreferenceUtils no longer holds the
		// previous test's SharedPreferences.
		Field preferences = PreferenceUtils.class.getDeclaredField("preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
		LongPrefs.store = null;
		MainActivity.startFlag = MainActivity.startTab = MainActivity.initialTab = 0;
		ServiceFragment.resultShown = false;
		UserCenterPage.loginState = 25000;
		UserInfoActivity.nickname = null;
		E_LoginActivity.loginType = 3;
		PayPublishFragment.pendingLoginFlag = 0;
		ProductShowActivity.pendingAction = 0;
		AliPay.setPaidForTest(false);
		RegionSelection.instance = null;
		RegionSelection.latitude = RegionSelection.longitude = 0;
		ShippingAddressesActivity.refreshFlag = 0;
	}

	/** Registers a new own account and logs it in (the server's accounts are shared by all tests). */
	public static String newUser() throws Exception {
		// nanoTime makes a name unlikely to clash with accounts from earlier runs on the shared
		// server.
		String name = "u" + System.nanoTime();
		new RegisterRequest(name, "secret1", "secret1").execute();
		// Parsing the login response is what fills LongPrefs.store; a null store afterwards means
		// the login failed.
		new AccountParser(new LoginRequest(name, "secret1", "3").execute()).parse();
		if (LongPrefs.store == null)
			throw new AssertionError("the new user could not log in");
		return name;
	}

	/** Runs the main looper and background tasks until the condition holds (at most 15 s). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each pass runs the UI work queued so far, then checks; the sleep gives background
			// threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// The deadline is checked after the condition, so a condition that holds at the last
			// pass still passes.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The shown view under root that a user taps for this label: its text, or an image's description. */
	public static View labelled(View root, String label) {
		View found = find(root, label);
		if (found == null)
			throw new AssertionError("nothing shows \"" + label + "\"");
		return found;
	}

	private static View find(View root, String label) {
		// A TextView, including a button, is matched by its text; any other view by its content
		// description.
		CharSequence shown = root instanceof TextView ? ((TextView) root).getText() : root.getContentDescription();
		// The view must be shown and clickable, so hidden copies and plain labels are skipped.
		if (root.isShown() && root.isClickable() && shown != null && label.equals(shown.toString()))
			return root;
		// Depth first in child order, so the first match wins; for a leaf view the loop does not
		// run.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), label);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Opens the login screen the app started with this intent and logs in there as the demo user. */
	public static void loginOnScreen(Intent intent) {
		// setup runs the activity through create, start and resume with the given intent and makes
		// it visible.
		E_LoginActivity login = Robolectric.buildActivity(E_LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText("demo");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		// Tapping submit starts the login; the wait ends when the screen finishes.
		login.findViewById(R.id.submit_submitOrder).performClick();
		waitFor(login::isFinishing);
	}

	/** Starts the server if needed and logs in as the data file's demo user. */
	public static ProfileInfo loginAsDemo() throws Exception {
		LocalServer.startIfNeeded();
		// Bypasses the screens; the returned profile is null if the login did not take.
		new AccountParser(new LoginRequest("demo", "123456", "3").execute()).parse();
		return LongPrefs.store;
	}
}
