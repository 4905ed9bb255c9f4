/*
 * Wraps the explicit-intent pattern, so callers start a screen in one call.
 */
package com.lenovo.ekuaibang.image;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts an activity of this app, with or without one extra.
 */
public final class IntentHelper {

	public static void startActivity(Context context, Class<?> target) {
		context.startActivity(new Intent(context, target));
	}

	/**
	 * The extra is put under key, so the started screen reads it with getSerializableExtra(key).
	 */
	public static void startActivity(Context context, Class<?> target, String key, Serializable value) {
		// The target class makes the intent explicit, so only that activity receives it.
		Intent intent = new Intent(context, target);
		intent.putExtra(key, value);
		context.startActivity(intent);
	}
}
