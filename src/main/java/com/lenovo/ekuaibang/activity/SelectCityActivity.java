/*
 * First step of city selection: lists cities and, when one is picked, records it and hands over to
 * SelectCityActivity2. The list helpers are built in onCreate, and the city data is loaded again
 * on every onStart.
 */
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
         cityListAdapter   = new CityListBuilder(this, (byte) 0);
         cityListAdapter.init();
         cityGroupAdapter  = new CitySearchListener(this, (byte) 0);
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
		
		// Runs on each start, including a return to this screen, not only the first.
		cityListAdapter.loadCities();	    
	}
	
	public static void reset()
	{        
	}		

	/**
	 * Called by CityListTask when the city list request has ended; nothing is left to do here.
	 */
	public static void finishLoading()
	{
	}
	
	/**
	 * Stores the city in the RegionSelection singleton and sets the "key_boolean_choiced_city"
	 * preference, then starts SelectCityActivity2 with the city as its "city" extra. finish
	 * removes this screen from the back stack.
	 */
	public final void selectCity(ParsedValue city)
	{
		RegionSelection.getInstance().setCity(city);
		
		PreferenceUtils.putBoolean(EKuaibangApplication.instance, "key_boolean_choiced_city", true);
		IntentHelper.startActivity(this, SelectCityActivity2.class, "city", city);	
		finish();
	}	
}
