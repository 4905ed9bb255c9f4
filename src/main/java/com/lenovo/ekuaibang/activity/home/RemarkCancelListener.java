/*
 * Cancel button of the remark dialog. It does nothing, so the remark view keeps its previous text.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;

final class RemarkCancelListener implements DialogInterface.OnClickListener {

	final PayPublishFragment fragment;

	RemarkCancelListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
