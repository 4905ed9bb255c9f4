/*
 * Resets the region picker state whenever its dialog closes. The next pick then starts again at
 * the province level, with an empty name and no highlighted row.
 */
package com.lenovo.ekuaibang.activity;

import android.content.DialogInterface;

final class SetShippingAddressDismissListener implements DialogInterface.OnDismissListener {

	final SetShippingAddressActivity activity;
	
	SetShippingAddressDismissListener(SetShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface v) {
		activity.addressAdapter = null;
		activity.items.clear();
		activity.selectedRegion = "";
		activity.pendingKey = null;
		activity.pendingIndex = 0;
		activity.selectedIndex = -1;
	}
}
