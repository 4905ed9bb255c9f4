/*
 * A StatePanel bound to the result_notify_panel view; its action click restarts the search from
 * the first page through sendSearchTask(true).
 */
package com.lenovo.ekuaibang.activity;

import android.view.ViewGroup;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.StatePanel;

final class SearchHeaderView extends StatePanel
{

    final SearchActivity activity;

    SearchHeaderView(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    SearchHeaderView(SearchActivity searchactivity, byte byte0)
    {
        this(searchactivity);
    }

    public final void hideChildren()
    {
        super.bind((ViewGroup)activity.findViewById(R.id.result_notify_panel));
    }

    @Override
    public final void onActionClick()
    {
        activity.sendSearchTask(true);
    }
}
