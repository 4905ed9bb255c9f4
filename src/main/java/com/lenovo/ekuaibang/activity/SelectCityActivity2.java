/*
 * Second step of city selection: takes the city chosen on the first step and shows its lists.
 * Leaving by the "保存" menu item or by the back key always ends at MainActivity, and a missing city
 * sends the user there at once.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.IntentHelper;
import com.lenovo.ekuaibang.model.ParsedValue;

public class SelectCityActivity2 extends EKuaiBangBaseActivityExecute 
{
	 CityListAdapter  	      cityListHelper;
	 DistrictListAdapter  	      cityGridHelper;
	 ParsedValue                     selectedCity;
     LayoutInflater 		      layoutInflater;	
	 private ReloadClickListener 	   cityAdapter;
	
	@Override 
	protected void onCreate(Bundle savedBundle)
	{
         super.onCreate(savedBundle);
	
         setContentView(R.layout.city_grid_layout);
         //获得第一个activity传过来的城市变量
         selectedCity = (ParsedValue)getIntent().getExtras().getSerializable("city");
         // getExtras() is dereferenced above without a null check, so the launching intent must
         // carry extras. Without a city the screen closes and MainActivity opens, and the return
         // skips all setup, leaving the helpers null.
         if(selectedCity == null)
         {
        	 finish();
        	 IntentHelper.startActivity(this, MainActivity.class);
        	 return;
         }
        
         layoutInflater     = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         cityAdapter        = new ReloadClickListener(this, (byte) 0);
         cityAdapter.bind();
         
         cityListHelper   = new CityListAdapter(this, (byte) 0);
         cityListHelper.init();
         cityGridHelper  = new DistrictListAdapter(this, (byte) 0);
         cityGridHelper.init();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
	    menu.add("保存");
		return true;
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Matches on the title text, the same literal added in onCreateOptionsMenu, so both must
		// change together.
		if(item.getTitle().equals("保存"))
		{
			saveCity();
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	final void saveCity()
	{
		IntentHelper.startActivity(this, MainActivity.class);
		finish();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		
		// Back is consumed by returning true and replaced by opening MainActivity, so the default
		// back handling never runs here.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			IntentHelper.startActivity(this, MainActivity.class);
			result = true;
		}
		else
			result =  super.onKeyDown(keyCode, event); 
				
		return result;
	} 
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// cityListHelper is still null when onCreate returned early for a missing city; this guard
		// skips the load in that case.
		if(cityListHelper != null)
		   cityListHelper.loadIfEmpty();
	}				
	
	public static void reset()
	{        
	}		

	/**
	 * Called before the districts are requested: checks the network and offers its settings when
	 * there is none.
	 */
	static boolean beforeLoad(Context context)
	{
		// The result of the base class check is passed through unchanged.
		return EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog(context);
	}

	/**
	 * Called by CityLoadTask after its error alert; the lists keep what they showed.
	 */
	static void onLoadError()
	{
	}
}
