/*
 * Caches the child views of one station row so getView looks them up only when it inflates a new
 * row; the adapter stores it as the row's tag.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class StationViewHolder
{

    public TextView addressText;
    public ImageView arrowIcon;
    public TextView nameText;
    final StationListAdapter owner;
    public TextView regionText;
    public RatingBar ratingBar;
    public TextView distanceText;
    public ImageView icon;

    private StationViewHolder(StationListAdapter adapter)
    {
        owner = adapter;
    }

    /**
     * The byte argument is ignored and only gives the adapter a constructor it can reach.
     */
    StationViewHolder(StationListAdapter adapter, byte unused)
    {
        this(adapter);
    }

}
