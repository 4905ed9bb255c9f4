/*
 * Holds the name, phone, indicator and layout views of one shipping address row, plus a reference
 * to the owning activity.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 收货地址item的holder对象
 *
 */
final class AddressViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public View indicator;
	public RelativeLayout itemLayout;
	final ShippingAddressesActivity activity;

	AddressViewHolder(ShippingAddressesActivity activity) {
		this.activity = activity;
	}
}
