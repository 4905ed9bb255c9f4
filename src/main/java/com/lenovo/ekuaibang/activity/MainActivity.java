/*
 * Builds the main screen in a fixed order: tab bar, page manager, location, city button, sensor
 * entry, and last the tab listener. Other screens steer it through static fields, which onResume
 * reads and clears to switch to the profile or nearby tab. The page manager's pageCreated flag
 * links pause and resume: onPause clears it, and onResume calls createCurrent while it is still
 * false. The back key always opens the exit dialog.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.dialog.ExitConfirmDialog;
import com.lenovo.ekuaibang.location.LocationHelper;

/**
 * The main screen: a title bar, the page container and the tab bar. The four tab pages come from
 * pageManager; the tab listener shows the nearby page at start.
 */
public class MainActivity extends EKuaiBangBaseActivityExecute {

	/**
	 * Set by the screens that return here before they start this activity: 200 opens the nearby
	 * tab, 100 the profile tab. Each is read and reset on the next resume.
	 */
	public static int startFlag = 0;
	public static int startTab = 0;
	public static int initialTab = 0;

	/** The "mark" the login screen gets from the profile tab; its login task then returns here. */
	public static int loginMark = 1;

	MainTabBar tabBar;
	MainTabFactory pageManager;
	Handler handler;
	private CityButtonController cityButton;
	private MainTabClickListener tabListener;
	/**
	 * One dialog instance for the life of this activity, shown again on each back press.
	 */
	private final ExitConfirmDialog exitDialog = new ExitConfirmDialog();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_activity);
		handler = new Handler();

		tabBar = new MainTabBar(this, (byte) 0);
		tabBar.initViews();
		pageManager = new MainTabFactory(this, this, (ViewGroup) findViewById(R.id.MainActivity_etroPane));

		// Starts locating: the city button and the nearby notice wait for the located place.
		LocationHelper.getInstance();
		cityButton = new CityButtonController(this, (byte) 0);
		cityButton.initCityButton();
		new SensorEntryClickListener(this, (byte) 0).initViews();

		// Last: it clicks the nearby tab, which needs the title bar and the page manager.
		tabListener = new MainTabClickListener(this, (byte) 0);
		tabListener.initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		cityButton.refreshCityButton();
		// All three fields are checked, and profile wins over nearby: with startFlag 200 and
		// startTab 100, the profile tab opens.
		boolean profile = startFlag == 100 || startTab == 100 || initialTab == 100;
		boolean nearby = startFlag == 200 || startTab == 200 || initialTab == 200;
		// Cleared before any click, so a later resume without fresh values keeps the tab the user
		// is on.
		startFlag = startTab = initialTab = 0;
		if (profile) {
			tabListener.clickProfileTab();
		} else if (nearby) {
			tabListener.nearbyTab.performClick();
		}
		// A page shown since the last pause has had its onCreate already.
		if (!pageManager.pageCreated) {
			pageManager.createCurrent();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		pageManager.showCurrent();
		pageManager.pageCreated = false;
	}

	/**
	 * Pages compare the result code, not the request code: the scan result is RESULT_OK and a chosen
	 * address 7001.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no current page, the result is dropped.
		if (pageManager.getCurrent() != null) {
			pageManager.getCurrent().onActivityResult(resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitDialog.show(this);
			// Returning true consumes the key, so back never finishes the activity by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
