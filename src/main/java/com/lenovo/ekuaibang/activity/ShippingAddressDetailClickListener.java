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
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.editButton) {
			// Opens the edit screen with this address and replaces the detail screen.
			Intent intent = new Intent(activity, SetShippingAddressActivity.class);
			intent.putExtra("address", activity.address);
			activity.startActivity(intent);
			activity.finish();
		} else if (v == activity.deleteButton) {
			// This field holds the 删除地址 button (button_address_hub_default). 0 is used both as the
			// dialog id (the delete confirmation) and as the operation code (delete) that OK sends.
			activity.selectedIndex = 0;
			activity.showDialog(activity.selectedIndex);
		} else if (v == activity.dialogCancelButton) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		} else if (v == activity.dialogOkButton) {
			// 确定删除地址
			new ExecuteAddressOperationTask(activity).execute();
		} else if (v == activity.setDefaultButton) {
			// This field holds the 设为默认 button (button_address_hub_delete): code 1 makes the address
			// the default directly, without the confirm dialog.
			activity.selectedIndex = 1;
			new ExecuteAddressOperationTask(activity).execute();
		} else if (v == activity.tableLayout) {
			// Tapping the details opens the same edit screen as editButton.
			Intent intent = new Intent(activity, SetShippingAddressActivity.class);
			intent.putExtra("address", activity.address);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
