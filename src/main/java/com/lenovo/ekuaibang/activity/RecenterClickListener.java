package com.lenovo.ekuaibang.activity;

import android.view.View;

final class RecenterClickListener implements View.OnClickListener {
	final MapViewController mapController;

    /**
     * Constructor
     * 
     * @param controller
     *            MapViewController
     */
    RecenterClickListener(MapViewController controller) {
        this.mapController = controller;
    }

    /**
     * Triggered when button clicked; move the map center to user location
     * 
     * @see MyLocationOverlay#getFirstItem()
     */
    @Override
	public final void onClick(View v) {
		// Does nothing until the location overlay holds an item.
		if (mapController.locationOverlay.getFirstItem() != null) {
			mapController.mapController.animateTo(mapController.locationOverlay.getFirstItem()
                    .getPoint());
		}
    }
}
