/*
 * Shows the logo layout, reads the first-launch preference once, and schedules one
 * LogoNavigationTask to run 2000 ms later on its own Timer thread. Destroying the activity before
 * then cancels that timer.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import java.util.Timer;

/**
 * The launcher: shows the splash, then LogoNavigationTask opens the guide on the first launch and
 * the shake screen on any other.
 */
public class LogoActivity extends EKuaiBangBaseActivityExecute {

	/** Pref that stays true until GuideActivity has been seen through. */
	public static final String KEY_FIRST_LAUNCH = "key_first_launch";
	/** How long the splash stays, in milliseconds. */
	static final long SPLASH_DELAY = 2000;

	/** Read on the Timer thread by LogoNavigationTask. */
	boolean isFirstLaunch;
	/**
	 * Kept so onDestroy can cancel the pending task.
	 */
	private Timer timer;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.logo_activity);
		// A missing preference defaults to true, so a fresh install counts as a first launch.
		isFirstLaunch = PreferenceUtils.getBoolean(this, KEY_FIRST_LAUNCH, true);
		timer = new Timer();
		timer.schedule(new LogoNavigationTask(this), SPLASH_DELAY);
	}

	@Override
	public void onDestroy() {
		// Leaving the splash early (back key) cancels the pending navigation.
		timer.cancel();
		super.onDestroy();
	}
}
