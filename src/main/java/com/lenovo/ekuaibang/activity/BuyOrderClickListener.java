package com.lenovo.ekuaibang.activity;

import android.view.View;

final class BuyOrderClickListener implements View.OnClickListener{
	final BuySureOrderActivity activity;
	BuyOrderClickListener( BuySureOrderActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View v ){
		activity.overlayView.setVisibility(View.GONE);
		activity.expandableList.collapseGroup(activity.groupIndex);
        activity.expandableList.setSelectedGroup(activity.groupIndex);
	};
}
