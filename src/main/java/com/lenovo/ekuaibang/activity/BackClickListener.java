/*
 * Closes the no-payment orders screen when its back button is clicked; clicks on any other view
 * are ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

	BackClickListener(final NoPaymentOrdersActivity noPaymentOrdersActivity) {
		activity = noPaymentOrdersActivity;
	}

	@Override
	public final void onClick(View view) {
		if (view == activity.backButton) {
			activity.finish();
		}
	}

	final NoPaymentOrdersActivity activity;
}
