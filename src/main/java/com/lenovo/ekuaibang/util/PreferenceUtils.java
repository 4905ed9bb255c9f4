/*
 * Static wrappers around a single SharedPreferences file named after the package plus
 * ".preference", opened in private mode. Every getter and setter initializes the file lazily
 * first, so no setup call is needed. Each write uses its own editor and commit.
 */
package com.lenovo.ekuaibang.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {
	private static SharedPreferences preferences = null;
	public static synchronized void initPreferences(final Context context) {
		// The first context passed in opens the file, and later contexts are ignored.
		// Synchronization ensures concurrent first calls still open it only once.
		if (preferences == null) {
			final String packageName=context.getPackageName();
			preferences = context.getSharedPreferences(packageName + ".preference",Context.MODE_PRIVATE);
		}
	}
	public static void putLong(final Context context, final String key, final long value) {
		initPreferences(context);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		// commit writes synchronously on the calling thread. Its success flag is ignored here and
		// in the other setters.
		editor.commit();
	}
	public static void putString(final Context context, final String key, final String value) {
		initPreferences(context);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	public static void putBoolean(final Context context, final String key, final boolean value) {
		initPreferences(context);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	public static long getLong(final Context context, final String key,final long defaultValue) {
		initPreferences(context);
		// The default is returned when the key is absent. A key stored under a different type
		// makes SharedPreferences throw ClassCastException instead.
		return preferences.getLong(key, defaultValue);
	}
	public static String getString(final Context context, final String key,final String defaultValue) {
		initPreferences(context);
		return preferences.getString(key, defaultValue);
	}
	public static boolean getBoolean(final Context context, final String key,final boolean defaultValue) {
		initPreferences(context);
		return preferences.getBoolean(key, defaultValue);
	}
}
