/*
 * Handles the search icon on the select-city screen. It trims the typed text, looks the city up
 * with RegionSelection.findCity, and then either selects the city through the activity or shows an
 * alert. init must be called before any click, because it finds the input and the button and
 * registers this listener.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ParsedValue;

final class CitySearchListener
    implements android.view.View.OnClickListener
{

    private EditText searchInput;
    private ImageView searchButton;
    private String keyword;
    final SelectCityActivity activity;

    private CitySearchListener(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

    CitySearchListener(SelectCityActivity selectcityactivity, byte byte0)
    {
        this(selectcityactivity);
    }

    public final void init()
    {
        searchInput = (EditText)activity.findViewById(R.id.editText);
        searchButton = (ImageView)activity.findViewById(R.id.imageview_search);
        searchButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        keyword = searchInput.getText().toString().trim();
        // Empty or whitespace-only input never reaches findCity; trimming turns "  " into an empty
        // string, which gets its own alert.
        if(!TextUtils.isEmpty(keyword))
        {
            ParsedValue parsedvalue = RegionSelection.findCity(keyword);
            // A null from findCity leads to a separate fixed alert instead of a selection.
            if(parsedvalue != null)
            {
                activity.selectCity(parsedvalue);
                return;
            } else
            {
                DialogUtil.showAlertDialog(activity, "\u62B1\u6B49,\u672A\u80FD\u627E\u5230\u60A8\u6240\u8F93\u5165\u7684\u57CE\u5E02!", "\u786E\u5B9A");
                return;
            }
        } else
        {
            DialogUtil.showAlertDialog(activity, "\u57CE\u5E02\u540D\u79F0\u4E0D\u80FD\u4E3A\u7A7A!", "\u786E\u5B9A");
            return;
        }
    }
}
