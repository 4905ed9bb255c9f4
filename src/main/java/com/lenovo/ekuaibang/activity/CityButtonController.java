/*
 * Shows the chosen city on MainActivity's city button and opens SelectCityActivity when it is
 * tapped. If no city is stored, it shows a fixed label and starts a CityPollTask, which later puts
 * the located province on the button through the activity's handler.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.CityNameStore;
import com.lenovo.ekuaibang.application.EKuaibangApplication;
import com.lenovo.ekuaibang.location2.RegionSelection;

import java.util.Timer;

final class CityButtonController implements
		View.OnClickListener {
	final MainActivity activity;
	Button cityButton;
	private final String defaultCity;

	private CityButtonController(MainActivity mainactivity)
	{
		activity = mainactivity;
		defaultCity = "城市";
	}

	/**
	 * The extra byte is not read; this constructor only delegates to the private one.
	 */
	CityButtonController(MainActivity mainactivity, byte marker)
	{
		this(mainactivity);
	}

	public final void initCityButton()
	{
		cityButton = (Button)activity.findViewById(R.id.cityId);
		cityButton.setVisibility(View.VISIBLE);
		cityButton.setOnClickListener(this);
		// A stored city is shown directly and no polling starts.
		String city = CityNameStore.getChoicedCityName(EKuaibangApplication.instance);
		if (!TextUtils.isEmpty(city))
			cityButton.setText(city);
		else
		{
			cityButton.setText(defaultCity);
			Timer timer = new Timer();
			// The first check runs after 3 s and then every 3 s, until CityPollTask cancels this
			// timer when it finds a province.
			timer.schedule(new CityPollTask(this, timer), 3000, 3000);
		}
	}

	public final void refreshCityButton()
	{
		String choicedCity = CityNameStore.getChoicedCityName(EKuaibangApplication.instance);
		String defaultCity;
		// The text falls back in order: the stored city, then the province's value, then the fixed
		// label. A null province and an empty value both fall through to the label.
		if (RegionSelection.getInstance().getProvince() == null || TextUtils.isEmpty(RegionSelection.getInstance().getProvince().value))
			defaultCity = this.defaultCity;
		else
			defaultCity = RegionSelection.getInstance().getProvince().value;
		if (TextUtils.isEmpty(choicedCity))
			cityButton.setText(defaultCity);
		else
			cityButton.setText(choicedCity);
	}

	public final void onClick(View view)
	{
		if (view.equals(cityButton))
		{
			Intent intent = new Intent();
			intent.setClass(activity, SelectCityActivity.class);
			activity.startActivity(intent);
		}
	}
}
