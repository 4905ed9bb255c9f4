/*
 * Wires the start-search button so that each tap asks SearchActivity for a new search with
 * sendSearchTask(true); init must run once the activity's layout is in place, or the button lookup
 * finds nothing.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;

import com.lenovo.ekuaibang.R;

final class SearchButtonListener
    implements android.view.View.OnClickListener
{

    private Button searchButton;
    final SearchActivity activity;

    SearchButtonListener(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    SearchButtonListener(SearchActivity searchactivity, byte byte0)
    {
        this(searchactivity);
    }

    public final void init()
    {
        searchButton = (Button)activity.findViewById(R.id.search_TagView_btn_startSearch);
        searchButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks from any other view this listener might be attached to are ignored.
        if(view.equals(searchButton))
            activity.sendSearchTask(true);
    }
}
