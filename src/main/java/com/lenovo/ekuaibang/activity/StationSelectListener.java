/*
 * Finishes a favorite shop click. On success, the ServiceStationTask's detail becomes the
 * activity's selectedShop and is passed to StationDetailActivity under "station"; on failure, the
 * task's message is toasted.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lenovo.ekuaibang.callback.ServiceStationTask;
import com.lenovo.ekuaibang.callback.StationCallback;

final class StationSelectListener implements StationCallback {
	final ShopCollectItemClickListener listener;

	StationSelectListener(ShopCollectItemClickListener listener, ServiceStationTask task2) {
		this.listener = listener;
		task = task2;
	}

	@Override
	public final void onResult(boolean result) {
		if (result) {
			listener.activity.selectedShop = task.getDetail();

			Intent intent = new Intent(listener.activity, StationDetailActivity.class);
			intent.putExtra("station", listener.activity.selectedShop);
			listener.activity.startActivity(intent);
		} else {
			Toast.makeText(listener.activity, task.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Kept so onResult reads the result of the same task this listener was registered on.
	 */
	private final ServiceStationTask task;
}
