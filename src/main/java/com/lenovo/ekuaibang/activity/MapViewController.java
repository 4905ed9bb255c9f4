/*
 * Builds and drives the map screen: initMapViews looks up the MapView, centres it, adds two hidden
 * detail panels as map children, sets up the map/list tabs, the zoom buttons and the recenter
 * button, and makes the three overlays. Only the location overlay is on the map at first; each tab
 * click rebuilds the overlay list with either the engineer or the station overlay, refreshes it
 * and clicks the matching TabSwitchListener tab. EngineerOverlay and RecenterClickListener reach
 * back into the fields here (panels, MapView, controller, location overlay). Methods other than
 * centerMap and isMapShown expect initMapViews to have run.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location.LocationHelper;
import com.lenovo.ekuaibang.ui.EngineerItemView;
import com.lenovo.ekuaibang.ui.FocusView;
import com.lenovo.ekuaibang.ui.MyLocationOverlay;
import com.lenovo.ekuaibang.ui.StationItemView;
import com.lenovo.ekuaibang.ui.ZoomController;

/**
 * Handles clicks on the map and list tabs, which are registered in initMapViews.
 */
final class MapViewController implements View.OnClickListener {

    final EMapActivity mapActivity;
    /**
     * Created in initMapViews and placed on the map only while the map tab is selected.
     */
    EngineerOverlay engineerOverlay;
    StationOverlay stationOverlay;

    MyLocationOverlay locationOverlay;

    MapView mapView;
    MapController mapController;

    /**
     * Positioned by EngineerOverlay.onTap at the tapped engineer's point and filled with that
     * engineer.
     */
    EngineerItemView leftPanel;
    StationItemView rightPanel;

    FocusView mapTab;
    FocusView listTab;

    private FocusView previousTab;
    private FocusView selectedTab;
	private View recenterButton;

    private ZoomController zoomController;

    MapViewController(EMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    /**
     * Inflates map view components Resets all markers drawable Adds the
     * location overlay and the detail panels to the MapView Sets up
     * tab view actions Sets up recenter button actions
     */
    public final void initMapViews() {

    	// Binds the activity to the shared map manager before the MapView is looked up and used.
    	mapActivity.initMapActivity(LocationHelper.getInstance()
                .getMapManager());
        
        this.mapView = (MapView) mapActivity.findViewById(R.id.map_view);
    	this.mapController = this.mapView.getController();

        mapView.setDrawOverlayWhenZooming(true);
        // If nothing is set yet, mapController was just set above, so centerMap falls back to its
        // fixed point when there is no known location.
        centerMap(LocationHelper.getInstance().getLastLocation());

        // The panels start with no point; EngineerOverlay.onTap later moves the engineer panel to
        // the tapped marker.
        GeoPoint hiddenPoint = null;

        leftPanel = new EngineerItemView(mapActivity);
        rightPanel = new StationItemView(mapActivity);

        MapView.LayoutParams p = new MapView.LayoutParams(
        		MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, hiddenPoint,
                MapView.LayoutParams.TOP_LEFT);
        	

        // Both panels share the same starting layout parameters and are hidden at once, so neither
        // shows until an overlay item is tapped.
        mapView.addView(leftPanel.getRootView(), p);
        mapView.addView(rightPanel.getView(), p);
        leftPanel.setVisible(View.GONE);
        rightPanel.setVisible(View.GONE);

        this.mapTab = (FocusView) mapActivity.findViewById(R.id.map_selection);
        mapTab.setOnClickListener(this);

        this.listTab = (FocusView) mapActivity.findViewById(R.id.list_selection);
        listTab.setOnClickListener(this);

        Drawable engineerMarker = mapActivity.getResources().getDrawable(
        		R.drawable.fetch_engi_tag);
        // Bounds are set to the drawable's own size so the markers draw at their natural size;
        // EngineerOverlay then re-anchors its marker at the bottom centre.
        engineerMarker.setBounds(0, 0, engineerMarker.getIntrinsicWidth(), engineerMarker
                .getIntrinsicHeight());

        Drawable stationMarker = mapActivity.getResources().getDrawable(
                R.drawable.fetch_keidian_tag);
        stationMarker.setBounds(0, 0, stationMarker.getIntrinsicWidth(), stationMarker
                .getIntrinsicHeight());

        Drawable popupMarker = mapActivity.getResources().getDrawable(
                R.drawable.location_marker);
        popupMarker.setBounds(0, 0, popupMarker.getIntrinsicWidth(), popupMarker.getIntrinsicHeight());
        
        engineerOverlay = new EngineerOverlay(mapActivity, engineerMarker);
        stationOverlay = new StationOverlay(mapActivity, stationMarker);
        locationOverlay = new MyLocationOverlay(mapActivity, mapView,
                popupMarker);

        // Only the location overlay is added here; the engineer or station overlay is added when a
        // tab is clicked.
        mapView.getOverlays().add(locationOverlay);

        zoomController = new ZoomController(mapController, mapActivity.getWindow().getDecorView());
        zoomController.bindButtons();

        // Bind recenter button click to location popup
        this.recenterButton = mapActivity.findViewById(R.id.recenter_button);
		// The listener keeps this controller and reads locationOverlay and mapController when
		// clicked.
		recenterButton.setOnClickListener(new RecenterClickListener(this));
    }

    
    /**
     * Move the MapController to user location. If location is null, move to
     * Beijing instead
     * 
     * @param point
     *            GeoPoint
     */
    public final void centerMap(GeoPoint point) {
        // No-op while mapController is null, meaning before initMapViews.
        if (mapController != null && point != null) {
            mapController.setCenter(point);
        } else {
            // A null point moves the map to a fixed point, written in the same integer GeoPoint
            // units as the marker positions.
            if (mapController != null && point == null) {
                // center to Beijing
                GeoPoint bj = new GeoPoint(39909230, 116397428);
                mapController.setCenter(bj);
            }
        }
    }

    /**
     * @return boolean true - if current view is map
     */
    public final boolean isMapShown() {
        // False before initMapViews has set mapView.
        return this.mapView == null ? false : this.mapView.isShown();
    }

    /**
     * Start location updates of the location overlay
     */
    public final void startLocationUpdates() {
        // Needs initMapViews first, since locationOverlay is created there.
        this.locationOverlay.startLocationUpdates();
    }

    /**
     * Stops location updates of the location overlay
     */
    public final void stopLocationUpdates() {
        this.locationOverlay.stopLocationUpdates();
    }

    /**
     * Triggered when map/list tab is pressed. Hides the detail panels, adds
     * the corresponding overlay to the MapView and selects the matching tab
     */
    @Override
    public final void onClick(View view) {
        // Panels are hidden even when the tab clicked is the one already selected.
        mapActivity.mapViewController.leftPanel.setVisible(View.GONE);
        mapActivity.mapViewController.rightPanel.setVisible(View.GONE);

        if (view.equals(selectedTab))
            return;

        // The selected tab gets showNormal and the previous one showFocused; SortTabListener and
        // TabSwitchListener style their tabs the same way.
        previousTab = selectedTab;
        selectedTab = (FocusView) view;

        if (selectedTab != null)
            selectedTab.showNormal();

        if (previousTab != null)
            previousTab.showFocused();

        if (selectedTab.equals(mapTab)) {
			// The list is cleared before adding, so only one entity overlay is present at a time,
			// with the location overlay after it.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(engineerOverlay);
			mapView.getOverlays().add(locationOverlay);

			engineerOverlay.refresh();

            // The map tab goes with the engineer list tab and the list tab with the station tab,
            // so the lists follow the overlay shown.
            mapActivity.tabSwitchListener.firstTab.performClick();

        } else if (selectedTab.equals(listTab)) {
            mapView.getOverlays().clear();
            mapView.getOverlays().add(stationOverlay);
            mapView.getOverlays().add(locationOverlay);

            stationOverlay.refreshOverlay();
            
            mapActivity.tabSwitchListener.secondTab.performClick();
        }

        // Redraws the map so the swapped overlays show.
        mapView.invalidate();
    }
}
