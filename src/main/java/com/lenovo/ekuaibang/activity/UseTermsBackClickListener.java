/*
 * Closes UseingTermsActivity only when the clicked view is its back button; clicks from any other
 * view are ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class UseTermsBackClickListener implements View.OnClickListener {

	final UseingTermsActivity activity;

	UseTermsBackClickListener(UseingTermsActivity paramAboutActivity) {
		this.activity = paramAboutActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == activity.backButton) {
			activity.finish();
		}
	}

}
