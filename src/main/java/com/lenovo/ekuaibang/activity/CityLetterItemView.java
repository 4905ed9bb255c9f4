package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.TextView;

import com.lenovo.ekuaibang.baseClass.ViewProvider;

/**
 * Non-clickable header row showing one letter above its cities. CityListBuilder adds it with a 30
 * dp height.
 */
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
        view = selectcityactivity.layoutInflater.inflate(0x7f030029, null);
        letterView = (TextView)view.findViewById(0x7f0800fc);
        letterView.setText(letter);
    }

    @Override
    public final View getView()
    {
        return view;
    }
}
