/*
 * Fills the city-selection LinearLayout with alphabetical sections and sends row taps back to the
 * activity. init must run first, because it creates the row layout params and finds the container
 * that the other methods use. loadCities reuses the shared RegionSelection.cities list when it has
 * entries; otherwise it starts a CityListTask, which later calls populate with the fetched
 * records. populate sorts the cities into buckets by codePrefix, using the map from
 * RegionSelection.createLetterMap, then adds a header and the rows for each non-empty letter.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.ViewProvider;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ParsedValue;

import java.util.ArrayList;
import java.util.HashMap;

final class CityListBuilder
    implements android.view.View.OnClickListener
{

    private LinearLayout container;
    private ViewGroup.LayoutParams cityParams;
    private ViewGroup.LayoutParams letterParams;
    final SelectCityActivity activity;

    private CityListBuilder(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

    /**
     * The byte argument is ignored; it only separates this package-visible constructor from the
     * private one.
     */
    CityListBuilder(SelectCityActivity selectcityactivity, byte byte0)
    {
        this(selectcityactivity);
    }

    /**
     * City rows get the 42 dp params and this listener, and letter headers get the 30 dp params;
     * any other kind of provider is not added.
     */
    private void addItem(ViewProvider viewprovider)
    {
        if(viewprovider instanceof CityItemView)
        {
            container.addView(viewprovider.getView(), cityParams);
            viewprovider.getView().setOnClickListener(this);
        } else
        if(viewprovider instanceof CityLetterItemView)
            container.addView(viewprovider.getView(), letterParams);
    }

    public final void init()
    {
        // City rows are 42 dp tall and letter headers 30 dp, both full width.
        int cityHeight = com.lenovo.ekuaibang.util.DensityUtil.dipToPx(activity, 42);
        int letterHeight = com.lenovo.ekuaibang.util.DensityUtil.dipToPx(activity, 30);
        cityParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cityHeight);
        letterParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, letterHeight);
        container = (LinearLayout)activity.findViewById(R.id.linearlayout_select_city_list);
    }

    public final void loadCities()
    {
        if(RegionSelection.cities.size() > 0)
        {
            // Existing rows mean the list was already built, so calling loadCities again does not
            // duplicate it.
            if(container.getChildCount() == 0)
            {
                populate(RegionSelection.cities);
            }
            return;
        } else
        {
            (new CityListTask(activity, (byte) 0)).execute(new Void[0]);
            return;
        }
    }

    @Override
    public final void onClick(View view)
    {
        ParsedValue parsedvalue = (ParsedValue)view.getTag();
        if(parsedvalue != null)
            activity.selectCity(parsedvalue);
    }

    public final void populate(ArrayList arraylist)
    {
        HashMap hashmap = RegionSelection.createLetterMap();
        // Old rows are cleared first, so a second populate call replaces the list instead of
        // adding to it.
        container.removeAllViews();
        for(int i = 0; i < arraylist.size(); i++)
        {
            ParsedValue parsedvalue = (ParsedValue)arraylist.get(i);
            ArrayList arraylist1 = (ArrayList)hashmap.get(parsedvalue.codePrefix);
            // A city whose codePrefix has no bucket in the map is left out of the list.
            if(arraylist1 != null)
                arraylist1.add(parsedvalue);
        }
        // a letter header, then the cities filed under it, for A to Z
        for(int j = 0; j < 26; j++)
        {
            String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(j, j + 1);
            ArrayList arraylist2 = (ArrayList)hashmap.get(s);
            if(arraylist2.size() > 0)
            {
                addItem(new CityLetterItemView(activity, s.toUpperCase()));
                for(int k = 0; k < arraylist2.size(); k++)
                {
                    ParsedValue parsedvalue1 = (ParsedValue)arraylist2.get(k);
                    CityItemView cityitemview = new CityItemView(activity, parsedvalue1);
                    addItem(cityitemview);
                }
            }
        }
    }
}
