/*
 * Dispatches clicks on the order-confirmation screen by comparing the clicked view with the
 * activity's views: back finishes the screen, the address row opens the address list for a result,
 * and submit starts the cart submission task.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class BuySureOrderClickListener implements View.OnClickListener{
	final BuySureOrderActivity activity;
	BuySureOrderClickListener(BuySureOrderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();

		} else if (v == activity.addressLayout) {
			Intent intent = new Intent(activity,
					ShippingAddressesActivity.class);
			intent.putExtra("mark", "8001");
			activity.startActivityForResult(intent, 7001);
		} else if (v == activity.submitButton && activity.categoryData != null) {
			// Three or more merchant groups are rejected with a toast; one or two go on to
			// submission.
			if(activity.orderGroups.size()>2){
				Toast.makeText(activity,"最多允许结算两个不同商家的产品！", Toast.LENGTH_LONG)
				.show();
			}else{
				new CartOrderSubmitTask(activity).execute(new Void[0]);
			}
		}
	}
}
