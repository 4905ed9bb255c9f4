/*
 * Handles the back and add buttons of the address list. Add opens the address form with no address
 * extra, so the form's back button just closes it.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

final class ShippingAddressesClickListener implements View.OnClickListener {

	final ShippingAddressesActivity activity;
	
	ShippingAddressesClickListener(ShippingAddressesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.addButton) {
			Intent intent = new Intent(activity, SetShippingAddressActivity.class);
			activity.startActivity(intent);
		}
	}
}
