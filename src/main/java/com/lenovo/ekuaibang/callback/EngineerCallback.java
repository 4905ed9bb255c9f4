/*
 * Receives the looked-up store record, or null when the lookup failed.
 */
package com.lenovo.ekuaibang.callback;

import com.lenovo.ekuaibang.model.StoreInfo;

public interface EngineerCallback {
	void onResult(StoreInfo info);
}
