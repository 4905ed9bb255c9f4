/*
 * Holds the search EditText so that SearchTask can read the keyword while it builds its request;
 * init must run before getKeyword, which returns the raw, untrimmed text.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.EditText;

import com.lenovo.ekuaibang.R;

final class SearchInputHolder
{

    private EditText searchInput;
    final SearchActivity activity;

    SearchInputHolder(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    SearchInputHolder(SearchActivity searchactivity, byte byte0)
    {
        this(searchactivity);
    }

    public final String getKeyword()
    {
        return searchInput.getText().toString();
    }

    public final void init()
    {
        searchInput = (EditText)activity.findViewById(R.id.search_TagView_editSearch);
    }
}
