/*
 * Receives SubmitTask's result text, or null when the operation failed.
 */
package com.lenovo.ekuaibang.callback;

public interface ResultCallback {
	void onResult(String result);
}
