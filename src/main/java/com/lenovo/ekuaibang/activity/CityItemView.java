/*
 * Builds one tappable city row. It inflates city_list_item, shows the city's value in the cityName
 * text view and tags the row with its ParsedValue. CityListBuilder reads that tag back on a click
 * to learn which city was chosen.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.ViewProvider;
import com.lenovo.ekuaibang.model.ParsedValue;

final class CityItemView
    implements ViewProvider
{

    private ParsedValue city;
    final SelectCityActivity activity;
    private TextView nameView;
    private View view;

    public CityItemView(SelectCityActivity selectcityactivity, ParsedValue parsedvalue)
    {
        activity = selectcityactivity;
        city = parsedvalue;
        // The row is inflated with a null parent, so CityListBuilder supplies its layout params
        // when it adds the row.
        view = selectcityactivity.layoutInflater.inflate(R.layout.city_list_item, null);
        view.setTag(parsedvalue);
        nameView = (TextView)view.findViewById(R.id.cityName);
        nameView.setText(city.value);
    }

    @Override
    public final View getView()
    {
        return view;
    }
}
