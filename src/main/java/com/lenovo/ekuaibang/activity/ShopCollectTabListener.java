package com.lenovo.ekuaibang.activity;

import android.view.View;

/**
 * Each tab sets sortMode: default 1, price 2, sales 3. Tapping the active tab returns before any
 * reload.
 */
final class ShopCollectTabListener implements View.OnClickListener {
	final ShopCollectListActivity activity;

	ShopCollectTabListener(ShopCollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view == activity.priceSortButton) {
			if (activity.sortMode == 2)
				return;
			activity.sortMode = 2;
		} else if (view == activity.salesSortButton) {
			if (activity.sortMode == 3)
				return;
			activity.sortMode = 3;
		} else if (view == activity.defaultSortButton) {
			if (activity.sortMode == 1)
				return;
			activity.sortMode = 1;
		}

		// Any other view also reaches this point, with the mode unchanged.
		activity.updateSortButtons();

		// reload the list for the selected mode
		FavoritesLoadTask task = new FavoritesLoadTask(activity);
		task.execute();
	}
}
