/*
 * Timer job that leaves the logo screen. It opens GuideActivity when the activity marks a first
 * launch, and SensorActivity otherwise.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;

import java.util.TimerTask;

final class LogoNavigationTask extends TimerTask {

	final LogoActivity activity;

	LogoNavigationTask(LogoActivity logoactivity)
	{
		activity = logoactivity;
	}

	public final void run()
	{
		Intent intent;
		if (activity.isFirstLaunch)
		{
			intent = new Intent();
			intent.setClass(activity, GuideActivity.class);
			activity.startActivity(intent);
			// The logo screen is finished in both branches, which keeps it off the back stack.
			activity.finish();
		} else
		{
			Intent intent1 = new Intent(activity, SensorActivity.class);
			activity.startActivity(intent1);
			activity.finish();
		}
	}
}
