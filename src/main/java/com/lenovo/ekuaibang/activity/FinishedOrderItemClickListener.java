/*
 * Opens the order detail screen for the tapped row of the finished-orders list.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.model.OrderEvaluateInfo;

 final class FinishedOrderItemClickListener implements
	android.widget.AdapterView.OnItemClickListener {
	final FinishedOrdersActivity activity;
	
	FinishedOrderItemClickListener(FinishedOrdersActivity finishedordersactivity)
	{
		activity = finishedordersactivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// The position indexes activity.orders directly, which matches OrderListAdapter because
		// its rows come from that list in order. The id is also kept on the activity.
		activity.selectedOrderId = ((OrderEvaluateInfo)activity.orders.get(i)).getOrderId();
	
			Intent intent = new Intent(activity,
					UnFinishedOrderDetailActivity.class);
			// The detail screen reads the id under the "order_id" key.
			intent.putExtra("order_id", activity.selectedOrderId);
			activity.startActivity(intent);
		
	}
}
