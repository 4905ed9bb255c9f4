/*
 * Helpers that the screen tests import statically. show and open build an activity from an intent
 * through Robolectric's setup. next takes the following started intent off the application's queue
 * and checks its target, and locate feeds a GPS fix to the shadowed LocationManager. The rest read
 * rows, text, backgrounds and the latest alert.
 */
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

import java.io.Serializable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the map, city, address and detail screen tests share besides TestSupport: screens, rows, a location fix, a fresh user. */
final class ScreenSupport {
	private ScreenSupport() {
	}

	/** Builds and shows the screen that the intent names. */
	@SuppressWarnings("unchecked")
	static Activity show(Intent intent) throws Exception {
		// The class comes from the intent's component name, so the intent must be explicit.
		// Class.forName throws if no such class exists.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Builds and shows a screen of this class with one extra. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<T> type, String key, Serializable value) throws Exception {
		return (T) show(new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
	}

	/** The next started screen, which must be of this class. */
	static Intent next(Class<?> type) {
		// Each call removes the intent it returns, so two calls give two different started
		// screens. If nothing was started, the null intent fails here with a NullPointerException.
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
		// The fix goes to the application's shadowed LocationManager, which hands it to the
		// listeners registered there.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
	}

	static void clickRow(ListView list, int position) {
		// Builds a fresh row with a null convert view and passes both the row and its position to
		// the list's click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static int background(View view) {
		// Returns 0 when the view has no background; otherwise it returns the drawable resource
		// the background was created from, for comparing with R.drawable ids.
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String alert() {
		// Reads the most recently created dialog, which may already be dismissed.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
