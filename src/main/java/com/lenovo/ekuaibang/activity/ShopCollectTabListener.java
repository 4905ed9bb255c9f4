package com.lenovo.ekuaibang.activity;

import android.view.View;

/**
 * Each tab sets favoriteType: engineers 1, shops 2, products 3. Tapping the active tab returns
 * before any reload.
 */
final class ShopCollectTabListener implements View.OnClickListener {
	final ShopCollectListActivity activity;

	ShopCollectTabListener(ShopCollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view == activity.shopsButton) {
			if (activity.favoriteType == 2)
				return;
			activity.favoriteType = 2;
		} else if (view == activity.productsButton) {
			if (activity.favoriteType == 3)
				return;
			activity.favoriteType = 3;
		} else if (view == activity.engineersButton) {
			if (activity.favoriteType == 1)
				return;
			activity.favoriteType = 1;
		}

		// Any other view also reaches this point, with the mode unchanged.
		activity.updateTabButtons();

		// reload the list for the selected mode
		FavoritesLoadTask task = new FavoritesLoadTask(activity);
		task.execute();
	}
}
