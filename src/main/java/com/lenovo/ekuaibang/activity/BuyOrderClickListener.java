/*
 * Closes the selected group of the activity's expandable order list on click: the floating group
 * header is hidden, then the group is collapsed and scrolled to.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class BuyOrderClickListener implements View.OnClickListener{
	final BuySureOrderActivity activity;
	BuyOrderClickListener( BuySureOrderActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View v ){
		activity.groupHeaderView.setVisibility(View.GONE);
		activity.orderList.collapseGroup(activity.selectedGroup);
        activity.orderList.setSelectedGroup(activity.selectedGroup);
	};
}
