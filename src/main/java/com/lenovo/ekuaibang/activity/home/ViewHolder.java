/*
 * Caches one grid cell's icon, badge and title views so MenuAdapter skips repeated findViewById
 * lookups.
 */
package com.lenovo.ekuaibang.activity.home;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder 
{
	ViewHolder(MenuAdapter menuadapter) {
		owner = menuadapter;
	}

	final MenuAdapter owner;
	public ImageView iconView;
	public TextView badgeView;
	public TextView titleView;
}
