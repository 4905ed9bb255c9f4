/*
 * Error panel for the order-confirmation screen: it binds to the content panel with a
 * network-error title and a tap-to-refresh message, and its action reruns the product query.
 */
package com.lenovo.ekuaibang.activity;

import android.view.ViewGroup;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.StatePanel;

final class ConfirmOrderErrorPage extends StatePanel {
	final ConfirmOrderActivity activity;
	ConfirmOrderErrorPage(ConfirmOrderActivity activity){
		this.activity = activity;
	}

	/**
	 * The byte flag is ignored; this only delegates to the one-argument constructor.
	 */
	ConfirmOrderErrorPage(ConfirmOrderActivity activity, byte flag){
		this(activity);
	}

	public final void hideChildren() {
		super.bind((ViewGroup) activity.findViewById(R.id.contentPanel));
		setTitle("抱歉出错了!网络异常");
		setMessage("点击此处尝试刷新");
	}

	@Override
	public final void onActionClick() {
		new ProductQueryTask(activity, (byte) 0).execute(new Void[0]);
	}
	
}
