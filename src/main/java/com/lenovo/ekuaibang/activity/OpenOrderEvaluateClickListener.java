/*
 * Click listener that holds one order from UnFinishedOrdersAdapter. A click records that order on
 * the activity and opens OrderEvaluateActivity with it.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

final class OpenOrderEvaluateClickListener implements View.OnClickListener {

	final UnFinishedOrdersAdapter adapter;
	private final OrderEvaluateInfo order;

	OpenOrderEvaluateClickListener(UnFinishedOrdersAdapter adapter,
			OrderEvaluateInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View paramView) {
		// The order is also stored on the activity, and that same reference is passed under
		// "orderInfo" to the evaluate screen.
		this.adapter.activity.orderInfo = this.order;
		Intent localIntent = new Intent(this.adapter.activity,
				OrderEvaluateActivity.class);
		localIntent.putExtra("orderInfo", this.adapter.activity.orderInfo);
		// Started with startActivity rather than for a result, so this screen gets nothing back
		// when the evaluation ends.
		this.adapter.activity.startActivity(localIntent);
	}
}
