package com.lenovo.ekuaibang.application;

import android.content.Context;
import android.os.PowerManager;

/* package */final class WakeLockHolder {

	final EKuaibangApplication app;
	
	WakeLockHolder(EKuaibangApplication app) {
		this.app = app;
	}
	
	/**
	 * A partial lock keeps the CPU running with the screen off. Each call creates and acquires a
	 * new lock, tagged with the application class name.
	 */
	public final void acquire() {
		PowerManager pm = (PowerManager)app.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, EKuaibangApplication.class.getCanonicalName());
        wakeLock.acquire();
	}

	/** Lets the CPU sleep again; the app calls it where it ends itself. */
	public final void release() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}
	
	private PowerManager.WakeLock wakeLock;
	
}
