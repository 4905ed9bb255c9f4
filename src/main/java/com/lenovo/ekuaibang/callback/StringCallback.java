/*
 * Receives QueryTask's title, or null when none was returned.
 */
package com.lenovo.ekuaibang.callback;

/**
 * String Callback
 */
public interface StringCallback {
	void onResult(String message);
}
