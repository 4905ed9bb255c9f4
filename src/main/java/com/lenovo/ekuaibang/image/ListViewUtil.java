/*
 * Sets a ListView's layout height to the sum of all its rows plus the dividers between them.
 */
package com.lenovo.ekuaibang.image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtil {

    //重新测量listview的高度
    public static void setListViewHeightByChildren(final ListView listViewData) {
        ListAdapter listadapter = listViewData.getAdapter();
        if (listadapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listadapter.getCount(); i++) {
            // Each row view is created fresh and measured with a zero spec, which means
            // unspecified mode, so it reports its natural height.
            View listItem = listadapter.getView(i, null, listViewData);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listViewData.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. For example, three rows of 50 px
        // with 2 px dividers give 154.
        params.height = totalHeight + (listViewData.getDividerHeight() * (listadapter.getCount() - 1));
        listViewData.setLayoutParams(params);
    }
}
