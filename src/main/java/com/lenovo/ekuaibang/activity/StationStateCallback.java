/*
 * Loads the station details once a login check reports the user as logged in, and does nothing
 * otherwise. It always returns false.
 */
package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.callback.LoginListener;

final class StationStateCallback implements LoginListener {
	/** The outer instance. */
    final StationDetailActivity activity;
    
    StationStateCallback(final StationDetailActivity owner) {
    	activity = owner;
    }
    
	@Override
	public final boolean onResult(final boolean isLogin) {
		if (isLogin) {
			activity.loadStationDetail();
		}
		return false;
	}
}
