/*
 * Closes UnFinishedOrdersActivity when the click comes from its back button; a click from any
 * other view is ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class UnFinishedOrdersBackClickListener implements View.OnClickListener {

	final UnFinishedOrdersActivity activity;

	UnFinishedOrdersBackClickListener(UnFinishedOrdersActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == activity.backButton) {
			activity.finish();
		}
	}
}
