package com.lenovo.ekuaibang.activity;

import android.widget.EditText;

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

    /**
     * Returns the text untrimmed. init must have run first so that searchInput is set.
     */
    public final String getKeyword()
    {
        return searchInput.getText().toString();
    }

    public final void init()
    {
        searchInput = (EditText)activity.findViewById(0x7f0801c5);
    }
}
