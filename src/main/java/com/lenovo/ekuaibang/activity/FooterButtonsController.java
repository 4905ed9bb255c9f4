/*
 * Manages two footer views of the map activity that both act as retry triggers: tapping either one
 * requests data again for whichever list, engineers or stations, is currently shown. bindViews
 * must run before hideButtons, showFirstButton or showSecondButton, because those use the views it
 * looks up.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class FooterButtonsController
    implements android.view.View.OnClickListener
{

    final EMapActivity activity;
    private View firstButton;
    private TextView secondButton;

    private FooterButtonsController(EMapActivity mapActivity)
    {
        activity = mapActivity;
    }

    FooterButtonsController(EMapActivity mapActivity, byte unused)
    {
        this(mapActivity);
    }

    public final void bindViews()
    {
        firstButton = activity.findViewById(R.id.EMapActivity_Textview_RefreshDailog);
        firstButton.setOnClickListener(this);
        secondButton = (TextView)activity.findViewById(R.id.EMapActivity_Textview_NofindResult);
        secondButton.setOnClickListener(this);
    }

    /**
     * Hides both views at once; the show methods make each one visible again on its own.
     */
    public final void hideButtons()
    {
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view)
    {
        // The engineer list is checked first, so stations are requested only when engineers are
        // not shown; if neither list is shown, the tap does nothing.
        if(view.equals(firstButton) || view.equals(secondButton))
            if(activity.engineerListAdapter.isListShown())
                activity.engineerListAdapter.requestEngineers(true);
            else
            if(activity.stationListAdapter.isListShown())
                activity.stationListAdapter.requestStations(true);
    }

    public final void showFirstButton()
    {
        firstButton.setVisibility(View.VISIBLE);
    }

    public final void showSecondButton()
    {
        secondButton.setVisibility(View.VISIBLE);
    }
}
