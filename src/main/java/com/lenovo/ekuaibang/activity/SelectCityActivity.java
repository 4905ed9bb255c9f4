package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.EKuaibangApplication;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.util.PreferenceUtils;

public class SelectCityActivity extends EKuaiBangBaseActivityExecute
{
    CityListBuilder  	     cityListAdapter;
    LayoutInflater 		      layoutInflater;	
    private CitySearchListener 	cityGroupAdapter;
    
	@Override 
	protected void onCreate(Bundle savedBundle)
	{
         super.onCreate(savedBundle);
	
         setContentView(R.layout.city_list_layout);
         layoutInflater    = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         cityListAdapter   = new CityListBuilder(this);
         cityListAdapter.init();
         cityGroupAdapter  = new CitySearchListener(this);
         cityGroupAdapter.init();
	}
		
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// The city list is reloaded on every start, including the return from another screen.
		cityListAdapter.loadCities();	    
	}
	
	/**
	 * Intentionally empty.
	 */
	public static void reset()
	{        
	}		
	
	/**
	 * Stores the chosen city, marks that a city was chosen, and hands the city to the district
	 * screen before closing this one.
	 */
	public final void selectCity(ParsedValue city)
	{
		RegionSelection.getInstance().setCity(city);
		
		// The flag is written through the application context, not this activity.
		PreferenceUtils.putBoolean(EKuaibangApplication.instance, "key_boolean_choiced_city", true);
		IntentHelper.startWithExtra(this, SelectCityActivity2.class, "city", city);	
		finish();
	}	
}
