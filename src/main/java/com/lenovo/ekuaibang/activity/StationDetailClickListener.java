package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.image.IntentHelper;

/**
 * Dispatches clicks by comparing the view with the activity's fields; an unmatched view does
 * nothing.
 */
final class StationDetailClickListener implements View.OnClickListener {
	/** The outer instance. */
    final StationDetailActivity activity;
    
    StationDetailClickListener(final StationDetailActivity owner) {
    	activity = owner;
    }
    
	@Override
	public final void onClick(final View view) {
		// 1.单击返回。
		if (view == activity.backButton) {
			activity.finish();
		} 
		
		// 2.单击导航按钮。
		else if (view == activity.navButton) {
			activity.handleNavClick();
		} 
		
		// 3.单击预约按钮。
		else if (view == activity.collectButton) {
			activity.collectStation();
		} 
		
		// 4.进入搜索界面。
		else if (view == activity.searchButton) {
			// The station extra is passed as it stands.
			IntentHelper.startActivity(activity, SearchActivity.class, 
					"station", activity.station);
		} 
		
		// 5.显示服务站地图视图。
		else if (view == activity.addressLayout) {
			// The map needs coordinates, so the click is ignored unless the station and its
			// coordinates are set (the geocoding of the address fills them in later).
			if (activity.station == null || 
					activity.station.getCoordinate() == null
					|| activity.station.getCoordinate().getLatitude() == null) {
				return;
			}
			
			IntentHelper.startActivity(activity, SpecialEngineer$StationMapActivity.class, 
					"station", activity.station);
		} 
		
		// 6.显示服务站工程师视图。
		else if (view == activity.serviceLayout) {
			IntentHelper.startActivity(activity, EngineersInSpecialStationActivity.class, 
					"station", activity.station);
		}
	}
}
