/*
 * Keeps BuySureOrderActivity's record of open groups in step when a group in its expandable list
 * collapses.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	GroupCollapseListener(BuySureOrderActivity buysureorderactivity) {
		activity = buysureorderactivity;
	}

	public final void onGroupCollapse(int i) {
		// Boxed so that the value i is removed, not the element at position i.
		activity.expandedGroups.remove(Integer.valueOf(i));
		activity.orderList.setSelectedGroup(i);
		activity.expandedCount = activity.expandedGroups.size();
	}

	final BuySureOrderActivity activity;
}
