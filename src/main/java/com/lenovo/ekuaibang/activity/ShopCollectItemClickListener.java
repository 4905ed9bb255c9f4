/*
 * Turns a click on a favorites row into the next screen. Engineers and shops first run a lookup
 * task whose callback opens the detail screen, while products open ProductShowActivity at once.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.DeliveryInfo;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.ProductItem;
import com.lenovo.ekuaibang.model.ShopInfo;
import com.lenovo.ekuaibang.callback.EngineerInfoTask;
import com.lenovo.ekuaibang.callback.ServiceStationTask;

/**
 * Opens the detail for a clicked favorite. The element type in collects depends on favoriteType, so
 * each cast must match the mode the list was loaded with.
 */
final class ShopCollectItemClickListener implements AdapterView.OnItemClickListener {
	final ShopCollectListActivity activity;

	ShopCollectItemClickListener(ShopCollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int index, long id) {
		if (activity.favoriteType == 1) {
			DeliveryInfo info = (DeliveryInfo) activity.collects.get(index);
			// The row's getDeliveryTime() value is the lookup key, the same value the adapter
			// passes when it loads this row's image.
			EngineerInfoTask task = new EngineerInfoTask(activity, info.getDeliveryTime());
			task.setCallback(new EngineerSelectListener(this));
			task.execute();
		} else if (activity.favoriteType == 2) {
			ShopInfo shop = (ShopInfo) activity.collects.get(index);
			ServiceStationTask task = new ServiceStationTask(activity, shop.getStationId());
			// The listener is given the task itself so that, on success, it can read the station
			// detail from it.
			task.setCallback(new StationSelectListener(this, task));
			task.execute();
		} else if (activity.favoriteType == 3) {
			ProductItem item = (ProductItem) activity.collects.get(index);
			// The product goes into the intent as it is, with no further request.
			Product product = item.getProduct();

			Intent intent = new Intent(activity, ProductShowActivity.class);
			intent.putExtra("product", product);
			activity.startActivity(intent);
		}
	}
}
