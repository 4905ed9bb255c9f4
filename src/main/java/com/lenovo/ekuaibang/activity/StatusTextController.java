/*
 * Wraps the one TextView above the station list that shows the result count or a no-result
 * message. bindViews must run before setStatus, which replaces the text.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class StatusTextController
{

    final EMapActivity activity;
    private TextView statusView;

    private StatusTextController(EMapActivity mapActivity)
    {
        activity = mapActivity;
    }

    StatusTextController(EMapActivity mapActivity, byte unused)
    {
        this(mapActivity);
    }

    public final void bindViews()
    {
        statusView = (TextView)activity.findViewById(R.id.EMapActivity_textview_list_top_result);
    }

    public final void setStatus(String status)
    {
        statusView.setText(status);
    }
}
