/*
 * Map screen for a station, built on the Baidu map activity class, that shows a marker for the
 * station, zoom buttons and a current-location overlay. onCreate reads the engineer and station
 * extras before it constructs the header, marker and focus-view helpers, each of which is given
 * this activity. The overlay's location updates run only while the activity is resumed.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location.LocationHelper;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.ui.MyLocationOverlay;
import com.lenovo.ekuaibang.ui.ZoomController;

/**
 * 门店详情地图页
 */
public class SpecialEngineer$StationMapActivity extends MapActivity {
	MapView mapView;
	MapController mapController;
	StationMarker stationMarker;
	private StationFocusViews focusViews;
	private View locateButton;
	MyLocationOverlay myLocationOverlay;
	private ZoomController zoomController;
	StationHeaderBinder headerBinder;
	StoreInfo engineer;
	StationInfo station;
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_map_activity);
		// Initialised with the map manager shared through LocationHelper before the map view is
		// looked up.
		initMapActivity(LocationHelper.getInstance().getMapManager());
		engineer=(StoreInfo)getIntent().getSerializableExtra("engineer");
		station=(StationInfo)getIntent().getSerializableExtra("station");
		
		headerBinder=new StationHeaderBinder(this);
		headerBinder.setupViews();
		
		mapView=(MapView)findViewById(R.id.map_baidu);//获取百度地图
		mapController=mapView.getController();
		
		stationMarker=new StationMarker(this);
		stationMarker.addMarker();
		
		zoomController=new ZoomController(mapController,getWindow().getDecorView(),(byte)0);
		zoomController.bindButtons();
		
		Drawable shopMarker=getResources().getDrawable(R.drawable.datu);
		// A drawable has empty bounds until they are set, so they are set to its own size for the
		// overlay to draw it.
		shopMarker.setBounds(0,0,shopMarker.getIntrinsicWidth(),shopMarker.getIntrinsicHeight());
		myLocationOverlay=new MyLocationOverlay(this,mapView,shopMarker);
		mapView.getOverlays().add(myLocationOverlay);
		
		locateButton=findViewById(R.id.button_map_locate);//当前位置
		locateButton.setOnClickListener(new StationLocateClickListener(this));
		
		focusViews=new StationFocusViews(this);
		focusViews.hideFocusViews();
		
		// Simulates a tap once setup is done, so the locate listener runs at start with the
		// overlay already added.
		locateButton.performClick();
		
		
		
		
	}
	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map.
		return false;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Stopping updates on pause and restarting them on resume limits location requests to the
		// time the screen is in front.
		if (myLocationOverlay!=null) {
			myLocationOverlay.stopLocationUpdates();
		}
	}
	@Override
	public void onResume(){
		super.onResume();
		if (myLocationOverlay!=null) {
			myLocationOverlay.startLocationUpdates();
		}
	}
}
