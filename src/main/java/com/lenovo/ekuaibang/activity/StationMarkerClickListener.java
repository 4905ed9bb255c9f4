/*
 * Toasts the name stored by StationMarker.addMarker. The name is read at click time, so it
 * reflects the latest addMarker call and can be null.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Toast;

final class StationMarkerClickListener implements View.OnClickListener {
	/** The outer instance. */
    final StationMarker marker;
    
    StationMarkerClickListener(final StationMarker owner) {
    	marker = owner;
    }
    
	@Override
	public final void onClick(final View view) {
		Toast.makeText(marker.activity, marker.stationName, Toast.LENGTH_SHORT).show();
	}
}
