/*
 * Handles the confirm button shown on rows whose order status is "3": it stores that row's order
 * in the activity and starts SubmitOrderTask for it.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

final class OrderConfirmClickListener implements View.OnClickListener {

	final UnFinishedOrdersAdapter adapter;
	private final OrderEvaluateInfo order;

	OrderConfirmClickListener(UnFinishedOrdersAdapter paramUnFinishedOrdersAdapter,
			OrderEvaluateInfo paramOrderInfo) {
		this.adapter = paramUnFinishedOrdersAdapter;
		this.order = paramOrderInfo;
	}

	@Override
	public final void onClick(View paramView) {
		// Must be set before execute, because SubmitOrderTask reads orderInfo in the background
		// and again in onPostExecute.
		this.adapter.activity.orderInfo = this.order;
		new SubmitOrderTask(this.adapter.activity).execute(new Void[0]);
	}
}
