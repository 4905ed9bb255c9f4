/*
 * Told whether ServiceStationTask loaded a station record with no server-reported error.
 */
package com.lenovo.ekuaibang.callback;

public interface StationCallback {
	void onResult(boolean success);
}
