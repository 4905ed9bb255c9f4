/*
 * Records each expanded group of the order list on BuySureOrderActivity: the last expanded index
 * and how many distinct groups have been expanded.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ExpandableListView;

final class BuyGroupExpandListener implements
		ExpandableListView.OnGroupExpandListener {
	final BuySureOrderActivity activity;

	BuyGroupExpandListener(BuySureOrderActivity buysureorderactivity)	
	{
		activity = buysureorderactivity;
	}

	public final void onGroupExpand(int i)
	{
		activity.selectedGroup = i;
		// The map is keyed by index, so expanding a group again adds nothing. For example,
		// expanding 0, then 2, then 0 leaves two entries and expandedCount 2.
		activity.expandedGroups.put(i, i);
		activity.expandedCount = activity.expandedGroups.size();
	}
}
