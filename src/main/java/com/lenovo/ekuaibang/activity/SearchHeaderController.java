/*
 * Sets up the map activity's header. The title shows the search key passed in the launching
 * intent, and a back button, made visible here, closes the activity. bindViews must run once the
 * layout is in place.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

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

    public final void bindViews()
    {
        searchView = (TextView)activity.findViewById(R.id.EMapActivity_TextView_title);
        searchKey = activity.getIntent().getStringExtra("key_searchKey");
        // With no key_searchKey extra, or an empty one, the title keeps its layout text.
        if(!TextUtils.isEmpty(searchKey))
            searchView.setText(searchKey);
        backButton = (Button)activity.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        if(view.equals(backButton))
            activity.finish();
    }
}
