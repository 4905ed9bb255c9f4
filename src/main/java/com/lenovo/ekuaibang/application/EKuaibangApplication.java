package com.lenovo.ekuaibang.application;

import android.app.Application;
import android.util.Log;

import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.location.LocationHelper;
import com.lenovo.ekuaibang.util.PreferenceUtils;

public class EKuaibangApplication extends Application {
	public static EKuaibangApplication instance;
	
	private WakeLockHolder wakeLockHolder;
	
	/**
	 * Releases location tracking and the wake lock and finishes every registered activity before killing the
	 * process, since nothing after System.exit runs.
	 */
	public static void exitApp() {
		Log.e("XXX-Robin", "ExitApp");
		
		LocationHelper.getInstance().release();
		instance.wakeLockHolder.release();
		
		EKuaiBangBaseActivityExecute.finishAll();
		System.exit(0);
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The static instance is set before any other start-up step.
		this.instance = this;
		
		PreferenceUtils.initPreferences(this);
		// Location tracking starts with the app: it writes the position the screens read.
		LocationHelper.getInstance();
		
		wakeLockHolder = new WakeLockHolder(this);
		// Released where the app ends itself (exitApp, onTerminate), like location tracking.
		wakeLockHolder.acquire();
		
		//disable umeng log in all version
		com.umeng.common.Log.LOG = false;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		LocationHelper.getInstance().release();
		wakeLockHolder.release();
	}
}
