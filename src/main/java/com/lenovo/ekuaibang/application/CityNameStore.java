/*
 * Reads the chosen city name from preferences, falling back to an empty default.
 */
package com.lenovo.ekuaibang.application;

import android.content.Context;

import com.lenovo.ekuaibang.util.PreferenceUtils;

public final class CityNameStore {

	public static String getChoicedCityName(Context context) {
		return PreferenceUtils.getString(context,
				"key_city_name_choiced", "");
	}
}
