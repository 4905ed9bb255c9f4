/*
 * Opens the detail screen for a tapped order in the no-payment list, passing its id under the
 * "order_id" extra.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

final class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	OrderItemClickListener(final NoPaymentOrdersActivity ordersActivity) {
		activity = ordersActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Position i indexes activity.orders directly, and the id is also kept on the activity as
		// lastOrderId.
		activity.lastOrderId = ((OrderEvaluateInfo) activity.orders.get(i)).getOrderId();
		Intent intent = new Intent(activity, NoPaymentOrderDetailActivity.class);
		intent.putExtra("order_id", activity.lastOrderId);
		activity.startActivity(intent);
	}

	final NoPaymentOrdersActivity activity;
}
