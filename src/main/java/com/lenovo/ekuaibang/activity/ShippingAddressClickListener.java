/*
 * Each instance is bound to one address. A click copies that address's province into the
 * activity's pendingMark, then runs a new LoadShippingAddressesTask on the same activity, so every
 * click starts a separate task.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.model.AddressInfo;

/**
 * Remembers the clicked address in the activity and starts the follow-up task.
 */
final class ShippingAddressClickListener implements View.OnClickListener {

	final ShippingAddressesAdapter adapter;
	private final AddressInfo mAddress;

	ShippingAddressClickListener(ShippingAddressesAdapter adapter, AddressInfo address) {
		this.adapter = adapter;
		mAddress = address;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.pendingMark = mAddress.getProvince();
		LoadShippingAddressesTask task = new LoadShippingAddressesTask(adapter.activity);
		task.execute();
	}
}
