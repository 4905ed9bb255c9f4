package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;

/**
 * Copies the "engineer" and "station" intent extras into the fields that SearchTask sends
 * with every search request.
 */
final class IntentDataLoader
{
    String engineerId;
    String stationName;
    private StoreInfo engineer;
    private StationInfo station;
    final SearchActivity activity;

    IntentDataLoader(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    IntentDataLoader(SearchActivity searchactivity, byte byte0)
    {
        this(searchactivity);
    }

    public final void loadIntentExtras()
    {
        engineer = (StoreInfo)activity.getIntent().getSerializableExtra("engineer");
        station = (StationInfo)activity.getIntent().getSerializableExtra("station");
        // If an extra is absent, its field stays null. StoreInfo keeps the engineer's id in address,
        // which SearchTask sends as enginner_id.
        if(engineer != null)
            engineerId = engineer.getAddress();
        if(station != null)
            stationName = station.getName();
    }
}
