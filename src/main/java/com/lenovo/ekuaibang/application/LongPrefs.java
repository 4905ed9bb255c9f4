package com.lenovo.ekuaibang.application;

import android.content.Context;

import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.util.PreferenceUtils;

public final class LongPrefs {
	
	/**
	 * These are thin pass-throughs to PreferenceUtils under the caller's key.
	 */
	public static void putLong(Context context, String key, Long value) {
		PreferenceUtils.putLong(context, key, value);
	}
	
	public static Long getLong(Context context, String key, Long defValue) {
		return PreferenceUtils.getLong(context, key, defValue);
	}
	
	public static ProfileInfo store;
}
