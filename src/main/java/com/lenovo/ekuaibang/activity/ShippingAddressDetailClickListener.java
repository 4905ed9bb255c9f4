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
			// 0 is used both as the dialog id and as the operation code that the OK button later
			// sends.
			activity.selectedIndex = 0;
			activity.showDialog(activity.selectedIndex);
		} else if (v == activity.dialogCancelButton) {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		} else if (v == activity.dialogOkButton) {
			// 指定为默认上门地址
			new ExecuteAddressOperationTask(activity).execute();
		} else if (v == activity.deleteButton) {
			// Delete sends code 1 directly, without the confirm dialog.
			activity.selectedIndex = 1;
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
