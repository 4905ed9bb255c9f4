/*
 * Finds the title bar's text view and sets it to a fixed title string when init is called; it
 * keeps no other state.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class SearchTitleHolder
{

    private TextView titleView;
    final SearchActivity activity;

    SearchTitleHolder(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    SearchTitleHolder(SearchActivity searchactivity, byte byte0)
    {
        this(searchactivity);
    }

    public final void init()
    {
        titleView = (TextView)activity.findViewById(R.id.ekuaibang_title_bar_textview_Title);
        titleView.setText("\u641C\u7D22\u670D\u52A1");
    }
}
