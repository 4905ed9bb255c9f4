package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.lenovo.ekuaibang.model.OrderGroup;

/**
 * Keeps a floating group header over the expandable order list, in line with the group at the top
 * edge.
 */
final class StickyHeaderScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final BuySureOrderActivity activity;

    StickyHeaderScrollListener(BuySureOrderActivity buysureorderactivity)
    {
        activity = buysureorderactivity;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // At the very top of the list, the floating header is hidden.
        if(i == 0)
            activity.groupHeaderView.setVisibility(8);
        // Position of the item under the top-left corner; -1 means there is no item there.
        int l = abslistview.pointToPosition(0, 0);
        if(l != -1)
        {
            long i1 = activity.orderList.getExpandableListPosition(l);
            int j1 = ExpandableListView.getPackedPositionChild(i1);
            int k1 = ExpandableListView.getPackedPositionGroup(i1);
            // A child index of -1 means a group row is at the top, so its height becomes the
            // header height.
            if(j1 == -1)
            {
                View view = activity.orderList.getChildAt(l - activity.orderList.getFirstVisiblePosition());
                activity.headerHeight = view.getHeight();
            }
            // Nothing can be placed until a group row has been measured.
            if(activity.headerHeight == 0)
                return;
            if(activity.expandedCount > 0)
            {
                activity.selectedGroup = k1;
                OrderGroup ordergroup = activity.orderGroups.get(activity.selectedGroup);
                activity.headerTitleView.setText(ordergroup.getTitle());
                activity.headerSubtitleView.setText(ordergroup.getSubtitle());
                if(activity.selectedGroup == k1 && activity.orderList.isGroupExpanded(k1))
                    activity.groupHeaderView.setVisibility(0);
                else
                    activity.groupHeaderView.setVisibility(8);
            }
            if(activity.expandedCount == 0)
                activity.groupHeaderView.setVisibility(8);
        }
        if(activity.selectedGroup != -1)
        {
            int l1 = activity.getHeaderTop();
            ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams)activity.groupHeaderView.getLayoutParams();
            // Pulls the header up by headerHeight minus the offset. For example, a height of 60
            // and an offset of 20 give a topMargin of -40.
            marginlayoutparams.topMargin = -(activity.headerHeight - l1);
            activity.groupHeaderView.setLayoutParams(marginlayoutparams);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
