/*
 * Told whether login succeeded; LoginTask ignores the returned flag.
 */
package com.lenovo.ekuaibang.callback;

public interface LoginListener {
	boolean onResult(boolean success);
}
