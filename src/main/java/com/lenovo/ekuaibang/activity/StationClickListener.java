/*
 * On each click, starts a new ServiceStationTask for the bound OrderGroup's id, with a
 * StationQueryCallback that receives the outcome. Repeated taps therefore send repeated queries.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.callback.ServiceStationTask;
import com.lenovo.ekuaibang.model.OrderGroup;

final class StationClickListener implements View.OnClickListener {
	final OrderExpandableAdapter owner;
	private final OrderGroup station;

	StationClickListener(OrderExpandableAdapter orderExpandableAdapter, OrderGroup group) {
		this.owner = orderExpandableAdapter;
		this.station = group;
	}

	@Override
	public final void onClick(View v) {
		ServiceStationTask task = new ServiceStationTask(owner.activity, station.getId());
		task.setCallback(new StationQueryCallback(this, task));
		task.execute(new Void[0]);
	}
}
