package com.lenovo.ekuaibang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.api.RegisterRequest;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.parser.AccountParser;

import java.io.Serializable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What area E's job tests share besides TestSupport: screens, rows, a location fix, a fresh user. */
final class TESupport {
	private TESupport() {
	}

	/**
	 * TestSupport.resetAppState, and also no chosen city, no location fix and no pending address
	 * reload (statics that stay between tests in one JVM).
	 */
	static void reset() throws Exception {
		TestSupport.resetAppState();
		RegionSelection.instance = null;
		RegionSelection.latitude = RegionSelection.longitude = 0;
		ShippingAddressesActivity.refreshFlag = 0;
	}

	/** Builds and shows the screen that the intent names. */
	@SuppressWarnings("unchecked")
	static Activity show(Intent intent) throws Exception {
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Builds and shows a screen of this class with one extra. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> type, String key, Serializable value) throws Exception {
		return (T) show(new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
	}

	/** The next started screen, which must be of this class. */
	static Intent next(Class<?> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A GPS fix at this place, as Android's location service hands it out. */
	static void locate(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
	}

	/** A new own account (server favourites and addresses are shared by all test classes), logged in. */
	static String newUser() throws Exception {
		String name = "te" + System.nanoTime();
		new RegisterRequest(name, "secret1", "secret1").execute();
		new AccountParser(new LoginRequest(name, "secret1", "3").execute()).parse();
		return name;
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static int background(View view) {
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
