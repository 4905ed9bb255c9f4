/*
 * Shows the order's delivery contact on the confirm-order screen and opens the shipping-address
 * list when the address block is tapped. bindViews must run before showAddress or any click,
 * because both use the views it looks up. showAddress keeps the last non-null address and fills
 * four text views from it. A tap on the container starts ShippingAddressesActivity for a result
 * with request code 7001, so the chosen address comes back through the activity's
 * onActivityResult.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.AddressInfo;

final class AddressSelector implements View.OnClickListener {
	private AddressInfo address;
	final ConfirmOrderActivity activity;
	private ViewGroup container;
	private TextView detailView;
	private TextView districtView;
	private TextView nameView;
	private TextView phoneView;

	AddressSelector(ConfirmOrderActivity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
		this.container = null;
	}

	/**
	 * Behaves exactly like the one-argument constructor; the byte argument is ignored.
	 */
	AddressSelector(ConfirmOrderActivity confirmOrderActivity, byte unused) {
		this(confirmOrderActivity);
	}

	public final void bindViews() {
		this.nameView = (TextView) this.activity.findViewById(R.id.tvNameCOrder);
		this.phoneView = (TextView) this.activity.findViewById(R.id.tvPhoneCOrder);
		this.districtView = (TextView) this.activity.findViewById(R.id.tvRegionCOrder);
		this.detailView = (TextView) this.activity.findViewById(R.id.tvStreetCOrder);
		this.container = (ViewGroup) this.activity.findViewById(R.id.llAddressCOrder);
		this.container.setOnClickListener(this);
	}

	/**
	 * A null address is ignored: the stored address, the four text views and the container's
	 * visibility all stay as they were.
	 */
	public final void showAddress(AddressInfo addr) {
		if (addr != null) {
			this.address = addr;
			this.container.setVisibility(View.VISIBLE);
			this.nameView.setText(addr.getContactEmail());
			this.phoneView.setText(addr.getContactPhone());
			this.districtView.setText(addr.getFullAddress());
			this.detailView.setText(addr.getPostalCode());
		}
	}

	@Override
	public final void onClick(View view) {
		// Only the container registers this listener in bindViews, so other views never reach the
		// branch.
		if (view.equals(this.container)) {
			Intent intent = new Intent();
			intent.setClass(this.activity, ShippingAddressesActivity.class);
			intent.putExtra("mark", "8001");
			this.activity.startActivityForResult(intent, 7001);
		}
	}
}
