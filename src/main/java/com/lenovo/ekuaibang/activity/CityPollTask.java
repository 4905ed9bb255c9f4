/*
 * Timer job that waits for RegionSelection to hold a province with a non-empty value, then hands
 * it to the main thread and stops its timer.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;

import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ParsedValue;

import java.util.Timer;
import java.util.TimerTask;

final class CityPollTask extends TimerTask {
	final CityButtonController owner;
	private final Timer timer;

	CityPollTask(CityButtonController citybuttoncontroller, Timer timer)
	{
		owner = citybuttoncontroller;
		this.timer = timer;
	}

	public final void run()
	{
		ParsedValue parsedValue = RegionSelection.getInstance().getProvince();
		if (parsedValue != null && !TextUtils.isEmpty(parsedValue.value))
		{
			// run executes on the Timer thread, so it updates the button by posting to the
			// activity's handler rather than touching it directly.
			owner.activity.handler.post(new CityTextUpdater(this, parsedValue));
			// Cancelling stops any later runs, but the update already posted still happens.
			timer.cancel();
		}
	}
}
