/*
 * Alternates the map between the station marker and the user's own location on successive taps,
 * with tracking recording which one was shown last.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Toast;

final class StationLocateClickListener implements View.OnClickListener {
	/** The outer instance. */
    final SpecialEngineer$StationMapActivity activity;
    
    /**
     * True after the marker was shown. With no location fix, a tap while tracking is true falls
     * into the else branch and does nothing until a fix exists.
     */
    boolean tracking;
    
    StationLocateClickListener(final SpecialEngineer$StationMapActivity owner) {
    	activity = owner;
    	tracking = false;
    }
    
	@Override
	public final void onClick(final View view) {
		// 移动到自己的位置。
		if (activity.myLocationOverlay.getFirstItem() != null && tracking) {
			activity.mapController.animateTo(activity.myLocationOverlay.getFirstItem().getPoint());
			Toast.makeText(activity, "这是自己的位置", Toast.LENGTH_SHORT).show();
			tracking = false;
		} 
		// 移动到标记的位置。
		else {
			if (!tracking) {
				activity.mapController.animateTo(activity.stationMarker.point);
				// performClick runs StationMarkerClickListener, so the station name is toasted as
				// the map moves.
				activity.stationMarker.markerView.performClick();
				tracking = true;
			}
		}
		
	}
}
