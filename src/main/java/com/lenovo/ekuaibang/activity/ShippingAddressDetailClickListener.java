package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

final class ShippingAddressDetailClickListener implements View.OnClickListener {

	final ShippingAddressDetailActivity activity;
	
	ShippingAddressDetailClickListener(ShippingAddressDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.editButton) {
			activity.finish();
		} else if (v == activity.backButton) {
			// Opens the edit screen with this address and replaces the detail screen.
			Intent intent = new Intent(activity, SetShippingAddressActivity.class);
			intent.putExtra("address", activity.address);
			activity.startActivity(intent);
			activity.finish();
		} else if (v == activity.setDefaultButton) {
			// Dialog 0 confirms; its OK button then sends operation code 1 (AddressActionRequest: make
			// default).
			activity.selectedIndex = 1;
			activity.showDialog(0);
		} else if (v == activity.dialogCancelButton) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		} else if (v == activity.dialogOkButton) {
			// 指定为默认上门地址
			new ExecuteAddressOperationTask(activity).execute();
		} else if (v == activity.deleteButton) {
			// Delete sends code 0 directly, without the confirm dialog.
			activity.selectedIndex = 0;
			new ExecuteAddressOperationTask(activity).execute();
		} else if (v == activity.tableLayout) {
			// Tapping the details opens the same edit screen as backButton.
			Intent intent = new Intent(activity, SetShippingAddressActivity.class);
			intent.putExtra("address", activity.address);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
