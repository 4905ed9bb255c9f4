/*
 * Cancel button of the product-type dialog. It changes nothing, so the earlier confirmed choice
 * stays and the dialog simply closes.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;

final class ProductTypeCancelListener implements DialogInterface.OnClickListener {

	final PayPublishFragment fragment;

	ProductTypeCancelListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
