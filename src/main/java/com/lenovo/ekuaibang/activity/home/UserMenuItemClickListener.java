/*
 * Maps a tap on the user center menu grid to the matching screen. It starts that screen through
 * the page's context with a plain explicit intent that carries no extras.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.activity.FinishedOrdersActivity;
import com.lenovo.ekuaibang.activity.NoPaymentOrdersActivity;
import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.activity.ShopCollectListActivity;
import com.lenovo.ekuaibang.activity.ShoppingCartListActivity;
import com.lenovo.ekuaibang.activity.UnFinishedOrdersActivity;

/**
 * Opens the screen for a tapped grid cell. Positions must match the order items are added in the
 * UserCenterPage constructor: unpaid, unfinished, finished, collected, cart, addresses.
 */
final class UserMenuItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	UserMenuItemClickListener(UserCenterPage userCenterPage) {
		owner = userCenterPage;
	}

	/**
	 * Only the position i is used; the view and the id are ignored.
	 */
	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l)
	{
		// Positions outside 0 to 5 do nothing.
		if (i == 0) 
		{
			// Each branch creates its own intent, so no state is kept between taps.
			Intent intent = new Intent(owner.context,
					NoPaymentOrdersActivity.class);
			owner.context.startActivity(intent);
		} else if (i == 1) 
		{
			Intent intent1 = new Intent(owner.context,
					UnFinishedOrdersActivity.class);
			owner.context.startActivity(intent1);
		} else if (i == 2) 
		{
			Intent intent2 = new Intent(owner.context,
					FinishedOrdersActivity.class);
			owner.context.startActivity(intent2);
		} else if (i == 3)
		{
			Intent intent3 = new Intent(owner.context,
					ShopCollectListActivity.class);
			owner.context.startActivity(intent3);
		} else if (i == 4)
		{
			Intent intent4 = new Intent(owner.context,
					ShoppingCartListActivity.class);
			owner.context.startActivity(intent4);
		} else if (i == 5)
		{
			Intent intent5 = new Intent(owner.context,
					ShippingAddressesActivity.class);
			owner.context.startActivity(intent5);
		}
	}

	/**
	 * Supplies the context that each new screen is started from.
	 */
	final UserCenterPage owner;
}
