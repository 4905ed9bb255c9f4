package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class SearchHeaderController
    implements android.view.View.OnClickListener
{

    final EMapActivity activity;
    private Button backButton;
    private String searchKey;
    private TextView searchView;

    private SearchHeaderController(EMapActivity mapActivity)
    {
        activity = mapActivity;
    }

    SearchHeaderController(EMapActivity mapActivity, byte unused)
    {
        this(mapActivity);
    }

    /**
     * Shows the search key passed in the intent. When it is absent or empty, the layout text
     * stays.
     */
    public final void bindViews()
    {
        searchView = (TextView)activity.findViewById(0x7f0800b9);
        searchKey = activity.getIntent().getStringExtra("key_searchKey");
        if(!TextUtils.isEmpty(searchKey))
            searchView.setText(searchKey);
        backButton = (Button)activity.findViewById(0x7f080013);
        backButton.setVisibility(0);
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        if(view.equals(backButton))
            activity.finish();
    }
}
