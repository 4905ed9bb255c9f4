/*
 * Returns the tapped address to the screen that started ShippingAddressesActivity, as the address
 * extra with result code 7001, then closes the list.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class ShippingAddressSelectListener implements AdapterView.OnItemClickListener {

	final ShippingAddressesActivity activity;
	
	ShippingAddressSelectListener(ShippingAddressesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Reusing the launch intent sends back its original extras together with the address.
		Intent intent = activity.getIntent();
		intent.putExtra("address", (Serializable) activity.addresses.get(position));
		activity.setResult(7001, intent);
		activity.finish();
	}
}
