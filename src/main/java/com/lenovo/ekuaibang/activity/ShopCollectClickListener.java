/*
 * Handles the favorites screen's back and sort buttons by view identity: back finishes the
 * activity, sort calls toggleSortPanel, and any other view is ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class ShopCollectClickListener implements View.OnClickListener {
	final ShopCollectListActivity activity;

	ShopCollectClickListener(ShopCollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view == activity.backButton) {
			activity.finish();
		} else if (view == activity.sortButton) {
			activity.toggleSortPanel();
		}
	}
}
