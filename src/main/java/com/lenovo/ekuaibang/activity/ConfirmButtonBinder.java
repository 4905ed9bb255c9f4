/*
 * Looks up the confirm-order submit button and sets its label. bindViews must run after the
 * activity's content view is set, or the lookup returns null and setText throws.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class ConfirmButtonBinder {
	private TextView confirmButton;
	final ConfirmOrderActivity activity;

	ConfirmButtonBinder(ConfirmOrderActivity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
	}

	ConfirmButtonBinder(ConfirmOrderActivity confirmOrderActivity, byte unused) {
		this(confirmOrderActivity);
	}

	public final void bindViews() {
		this.confirmButton = (TextView) this.activity.findViewById(R.id.btnSubmitCOrder);
		this.confirmButton.setText("确认订单");
	}
}
