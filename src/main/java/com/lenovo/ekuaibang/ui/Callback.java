/*
 * A single no-argument, no-result callback that callers implement and invoke through execute.
 */
package com.lenovo.ekuaibang.ui;

public interface Callback {
	/**
	 * 无参数无返回值
	 */
	public void execute();
}
