/*
 * Opens UnFinishedOrderDetailActivity for a tapped row. It passes the order id under "order_id"
 * and the whole order under "orderInfo". The tapped position indexes activity.orders directly, so
 * orders must still match the rows the adapter drew.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

import java.io.Serializable;

final class UnFinishedOrderItemClickListener implements
		AdapterView.OnItemClickListener {

	final UnFinishedOrdersActivity activity;

	UnFinishedOrderItemClickListener(UnFinishedOrdersActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The id is also kept in activity.token, and the same value goes into the intent below.
		this.activity.token = ((OrderEvaluateInfo) this.activity.orders.get(paramInt))
				.getOrderId();
		Intent intent = new Intent(this.activity,
				UnFinishedOrderDetailActivity.class);
		intent.putExtra("order_id", this.activity.token);
		intent.putExtra(
				"orderInfo",
				(Serializable) this.activity.orders.get(paramInt));
		this.activity.startActivity(intent);

	}
}
