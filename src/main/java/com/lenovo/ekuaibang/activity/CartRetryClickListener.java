/*
 * Sends the cart update from a row's edit panel. Setting checkedCount to 2 makes CartActionTask
 * skip its local "OK" shortcut and always call the server.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class CartRetryClickListener implements View.OnClickListener {
	/** The outer instance. */
    final CartAdapter adapter;
    
    CartRetryClickListener(final CartAdapter owner) {
    	adapter = owner;
    }
    
	@Override
	public final void onClick(final View view) {
		// 执行编辑与删除任务。
		adapter.activity.checkedCount = 2;
		CartActionTask task = new CartActionTask(adapter.activity);
		task.execute();
	}
}
