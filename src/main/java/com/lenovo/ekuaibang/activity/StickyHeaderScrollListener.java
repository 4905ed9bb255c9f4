/*
 * Keeps a floating group header over BuySureOrderActivity's expandable order list in step with
 * scrolling. On each scroll it finds the row at the list's top edge and that row's group. While
 * groups are expanded, it shows that group's title and subtitle in the header. It hides the header
 * at the top of the list or when no group is expanded, then sets a negative top margin from
 * headerHeight and getHeaderTop.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.lenovo.ekuaibang.model.OrderGroup;

final class StickyHeaderScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final BuySureOrderActivity activity;

    StickyHeaderScrollListener(BuySureOrderActivity buysureorderactivity)
    {
        activity = buysureorderactivity;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(firstVisibleItem == 0)
            activity.groupHeaderView.setVisibility(View.GONE);
        // pointToPosition returns -1 when no row lies at the top-left corner, and then the header
        // update is skipped.
        int flatPosition = listView.pointToPosition(0, 0);
        if(flatPosition != -1)
        {
            long packedPosition = activity.orderList.getExpandableListPosition(flatPosition);
            int childIndex = ExpandableListView.getPackedPositionChild(packedPosition);
            int groupIndex = ExpandableListView.getPackedPositionGroup(packedPosition);
            // A child index of -1 means the top row is a group row, and its measured height
            // becomes the header height.
            if(childIndex == -1)
            {
                View view = activity.orderList.getChildAt(flatPosition - activity.orderList.getFirstVisiblePosition());
                activity.headerHeight = view.getHeight();
            }
            // Until a group row has been measured, the height is 0 and the method returns before
            // touching the header.
            if(activity.headerHeight == 0)
                return;
            if(activity.expandedCount > 0)
            {
                activity.selectedGroup = groupIndex;
                OrderGroup ordergroup = activity.orderGroups.get(activity.selectedGroup);
                activity.headerTitleView.setText(ordergroup.getTitle());
                activity.headerSubtitleView.setText(ordergroup.getSubtitle());
                if(activity.selectedGroup == groupIndex && activity.orderList.isGroupExpanded(groupIndex))
                    activity.groupHeaderView.setVisibility(View.VISIBLE);
                else
                    activity.groupHeaderView.setVisibility(View.GONE);
            }
            if(activity.expandedCount == 0)
                activity.groupHeaderView.setVisibility(View.GONE);
        }
        if(activity.selectedGroup != -1)
        {
            int headerTop = activity.getHeaderTop();
            ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams)activity.groupHeaderView.getLayoutParams();
            // Example: with headerHeight 60 and headerTop 60 the margin is 0, so the header shows
            // in full; with headerTop 20 the margin is -40, which moves the header 40 px up.
            marginlayoutparams.topMargin = -(activity.headerHeight - headerTop);
            activity.groupHeaderView.setLayoutParams(marginlayoutparams);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listView, int scrollState)
    {
    }
}
