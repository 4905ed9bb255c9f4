/*
 * Places one map marker for the engineer if set, otherwise for the station. It keeps the marker's
 * point, name and view so the locate button and the marker's own click listener can use them.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.lenovo.ekuaibang.R;

final class StationMarker {
	/** The outer instance. */
    final SpecialEngineer$StationMapActivity activity;
    
    GeoPoint point;
    String stationName;
    ImageView markerView;
    
	public StationMarker(final SpecialEngineer$StationMapActivity owner) {
		activity = owner;
	}
    
	/**
	 * 加载工程师或服务站的位置标记。
	 */
	public final void addMarker() {
		String name = null;
		// A new ImageView is created on each call, so calling addMarker twice adds a second
		// marker, and the fields then refer only to the latest one.
		markerView = new ImageView(activity);
		
		// The engineer takes priority, with an orange marker and the telephone as name; the
		// station gets a blue marker and its name. With neither set, point and name stay null.
		if (activity.engineer != null) {
			markerView.setImageResource(R.drawable.marker_orange);
			point = activity.engineer.toGeoPoint();
			name = activity.engineer.getTelephone();
		} else if (activity.station != null) {
			markerView.setImageResource(R.drawable.marker_blue);
			point = activity.station.toGeoPoint();
			name = activity.station.getName();
		}
		stationName = name;
		
		// 81: 底部居中对齐。
		MapView.LayoutParams mapLayout = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, 
				MapView.LayoutParams.WRAP_CONTENT, 
				point, MapView.LayoutParams.BOTTOM_CENTER);
		activity.mapView.addView(markerView, mapLayout);
		
		// 单击标记图标显示名称。
		markerView.setOnClickListener(new StationMarkerClickListener(this));
	}
}
