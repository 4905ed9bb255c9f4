/*
 * Handles the outcome of a service-station query started by StationClickListener. On success it
 * opens StationDetailActivity with the task's StationInfo as the "station" extra. Otherwise it
 * shows the task's message in a long toast. Both the detail and the message are read from the same
 * task this callback was attached to.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lenovo.ekuaibang.callback.ServiceStationTask;
import com.lenovo.ekuaibang.callback.StationCallback;
import com.lenovo.ekuaibang.model.StationInfo;

final class StationQueryCallback implements StationCallback {
	final StationClickListener parent;
	private final ServiceStationTask task;

	StationQueryCallback(StationClickListener t, ServiceStationTask task) {
		this.parent = t;
		this.task = task;
	}

	@Override
	public final void onResult(boolean result) {
		if (result) {
			StationInfo stationInfo = this.task.getDetail();
			Intent intent = new Intent(parent.owner.activity, StationDetailActivity.class);
			intent.putExtra("station", stationInfo);
			parent.owner.activity.startActivity(intent);
			return;
		}
		Toast.makeText(parent.owner.activity, this.task.getMessage(), Toast.LENGTH_LONG).show();
	}
}
