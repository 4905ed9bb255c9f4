/*
 * Handles the four buttons of the address form by comparing the clicked view with the activity's
 * fields: back, save, opening the region picker and closing it.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

final class SetShippingAddressClickListener implements View.OnClickListener {

	final SetShippingAddressActivity activity;
	
	SetShippingAddressClickListener(SetShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.backButton) {
			// When an existing address is being edited, back reopens its detail screen with the
			// same address. The detail screen finished itself when it opened this form.
			if (activity.address != null) {
				Intent intent = new Intent(activity, ShippingAddressDetailActivity.class);
				intent.putExtra("address", activity.address);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
		}
		else if (v == activity.saveButton) {
			// 保存上门地址...
			if (activity.checkInput()) {
				// Submits only after checkInput passes. A false result leaves the screen as it
				// is.
				new SaveShippingAddressTask(activity).execute();
			}
		}
		else if (v == activity.regionRow) {
			// 加载地区
			activity.resetRegionSelection();
			new LoadRegionsTask(activity).execute();
		}
		else if (v == activity.selectButton) {
			// 关闭
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		}
	}
}
