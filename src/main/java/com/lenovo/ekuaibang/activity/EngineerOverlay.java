package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.lenovo.ekuaibang.location.LocationHelper;
import com.lenovo.ekuaibang.model.StoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay showing one marker for each engineer of the engineer list.
 * 
 * @see EngineerListAdapter
 */
final class EngineerOverlay extends ItemizedOverlay {
    /**
     * Constructor
     * 
     * @param drawable item's waypoint drawable
     */
    public EngineerOverlay(EMapActivity mapActivity, Drawable drawable) {
        super(drawable);
        this.mapActivity = mapActivity;
        this.marker = drawable;
        // The marker's bottom centre becomes the anchor, so the pin's tip marks the location.
        ItemizedOverlay.boundCenterBottom(marker);
    }

    /**
     * Put all engineers into overlay items
     * 
     * @see EngineerListAdapter#getEngineers()
     */
    public final void refresh() {
        // Nothing is drawn until the engineer list exists; the overlay keeps its previous items.
        if (mapActivity.engineerListAdapter == null) return;

        List engineers = mapActivity.engineerListAdapter.getEngineers();
        // Items are rebuilt in list order, so item index i is always engineer index i, which onTap
        // relies on.
        overlayItems.clear();
        for (int i = 0; i < engineers.size(); i++) {
            StoreInfo engineer = (StoreInfo) engineers.get(i);
            com.lenovo.ekuaibang.model.Coordinate coordinate = engineer
                    .getCoordinate();
            // Double.valueOf throws NumberFormatException on a non-numeric coordinate string, and
            // that aborts the whole refresh.
            double lat = Double.valueOf(coordinate.getLatitude());
            double lng = Double.valueOf(coordinate.getLongitude());
            // Degrees are scaled to integer microdegrees, e.g. 116.397428 becomes 116397428; the
            // cast truncates toward zero.
            GeoPoint gp = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
            OverlayItem item = new OverlayItem(gp, "", "");
            overlayItems.add(item);

            // Center the map once, while adding the first item
            if (i == 0) {
                // Center to user location, if any
                GeoPoint lastLoc = LocationHelper.getInstance()
                        .getLastLocation();
                // Centering happens only when at least one engineer exists; an empty list leaves
                // the map where it was.
                if (lastLoc != null) {
                    mapActivity.mapViewController.centerMap(lastLoc);
                } else {
                    // No known location: center to the first engineer
                    mapActivity.mapViewController.centerMap(gp);
                }

            }
        }

        // populate() makes the base class read size() and createItem(i) again; without it the new
        // markers are not shown.
        populate();
    }

    /** Overridable method - Create an item in the overlay by index */
    @Override
    protected final OverlayItem createItem(int i) {
        // Index range is 0 to size()-1, as handed out by the base class after populate().
        return (OverlayItem) overlayItems.get(i);
    }

    /** Called when an item in the overlay is tapped */
    @Override
    protected final boolean onTap(int i) {
        OverlayItem item = (OverlayItem) overlayItems.get(i);
        GeoPoint gp = item.getPoint();
        // Assumes the engineer list has not changed since the last refresh, or the panel shows a
        // different engineer than the tapped marker.
        StoreInfo engineer = (StoreInfo) mapActivity.engineerListAdapter
                .getEngineers().get(i);

        // The detail panel is anchored with its bottom centre on the tapped point, so it sits
        // above the marker.
        MapView.LayoutParams geoLP = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, gp,
                MapView.LayoutParams.BOTTOM_CENTER);
        mapActivity.mapViewController.mapView.updateViewLayout(
                mapActivity.mapViewController.leftPanel.getRootView(),
                geoLP);
        mapActivity.mapViewController.leftPanel.bind(engineer);
        mapActivity.mapViewController.leftPanel.setVisible(View.VISIBLE);
        return super.onTap(i);
    }

    /** Called when an area other than items in the overlay are tapped. */
    @Override
    public final boolean onTap(GeoPoint p, MapView m) {
        // Hide both detail panels
        mapActivity.mapViewController.leftPanel.setVisible(View.GONE);
        mapActivity.mapViewController.rightPanel.setVisible(View.GONE);
        return super.onTap(p, m);
    }

    /** Overridable method - Return the size of overlay */
    @Override
    public final int size() {
        return overlayItems.size();
    }

    private ArrayList overlayItems = new ArrayList();
    private Drawable marker;
    final EMapActivity mapActivity;
}
