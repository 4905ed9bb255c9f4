/*
 * Runnable posted to MainActivity's handler that writes the province value captured by
 * CityPollTask onto the city button.
 */
package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.model.ParsedValue;

 final class CityTextUpdater implements Runnable {

	final CityPollTask task;
	private final ParsedValue city;

	CityTextUpdater(CityPollTask citypolltask, ParsedValue parsedvalue)
	{
		task = citypolltask;
		city = parsedvalue;
	}

	public final void run()
	{
		task.owner.cityButton.setText(city.value);
	}
}
