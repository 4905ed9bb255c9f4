/*
 * Opens the detail screen for the tapped address, passing the AddressInfo at that position of
 * activity.addresses as the address extra. The list screen stays open underneath.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.AddressInfo;

// 打开上门地址详情
final class ShippingAddressOpenListener implements AdapterView.OnItemClickListener {

	final ShippingAddressesActivity activity;
	
	ShippingAddressOpenListener(ShippingAddressesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		AddressInfo address = activity.addresses.get(position);
		Intent intent = new Intent(activity, ShippingAddressDetailActivity.class);
		intent.putExtra("address", address);
		activity.startActivity(intent);
	}
}
