/*
 * Confirm button of the remark dialog. It copies the typed text into the fragment's remark view,
 * which submit later reads as the order remark.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;
import android.widget.TextView;

final class RemarkConfirmListener implements DialogInterface.OnClickListener {

	final PayPublishFragment fragment;
	private final TextView remarkInput;

	RemarkConfirmListener(PayPublishFragment fragment, TextView remarkInput) {
		super();
		this.fragment = fragment;
		this.remarkInput = remarkInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.remarkView.setText(remarkInput.getText().toString());
	}

}
