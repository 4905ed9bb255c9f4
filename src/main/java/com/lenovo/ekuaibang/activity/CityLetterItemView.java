/*
 * Builds one alphabet header row for the city list by inflating city_letter_item and showing the
 * given letter; it sets no tag, and CityListBuilder attaches no click listener to it.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.ViewProvider;

final class CityLetterItemView
    implements ViewProvider
{

    private String letter;
    private TextView letterView;
    final SelectCityActivity activity;
    private View view;

    public CityLetterItemView(SelectCityActivity selectcityactivity, String s)
    {
        activity = selectcityactivity;
        letter = s;
        view = selectcityactivity.layoutInflater.inflate(R.layout.city_letter_item, null);
        letterView = (TextView)view.findViewById(R.id.letter);
        letterView.setText(letter);
    }

    @Override
    public final View getView()
    {
        return view;
    }
}
