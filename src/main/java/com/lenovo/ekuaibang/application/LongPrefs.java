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
	
	/**
	 * The login state: the profile of the last successful login (AccountParser sets it), null when
	 * nobody is logged in (logout sets it to null). Requests send store.getToken().
	 */
	public static ProfileInfo store;
}
