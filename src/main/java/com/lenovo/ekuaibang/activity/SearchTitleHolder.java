package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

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

    /**
     * Sets the activity's title text. The title view must already be in the activity's layout.
     */
    public final void init()
    {
        titleView = (TextView)activity.findViewById(0x7f0800b4);
        titleView.setText("\u641C\u7D22\u670D\u52A1");
    }
}
