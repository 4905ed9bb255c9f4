/*
 * Draws one map marker per loaded station, reading the stations straight from the activity's list
 * adapter, so marker i and station i are the same item. refreshOverlay rebuilds the markers and
 * centers the map. Tapping a marker moves the right-hand panel onto it and fills the panel with
 * that station. onTap(GeoPoint, MapView) hides both panels before passing the tap on to the base
 * class.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.lenovo.ekuaibang.location.LocationHelper;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.StationInfo;

import java.util.ArrayList;
import java.util.List;

final class StationOverlay extends ItemizedOverlay
{

    final EMapActivity activity;
    private ArrayList overlayItems;

    public StationOverlay(EMapActivity mapActivity, Drawable drawable)
    {
        super(drawable);
        activity = mapActivity;
        overlayItems = new ArrayList();
        // Anchors the marker image at its bottom center so the pin tip sits on the point.
        ItemizedOverlay.boundCenterBottom(drawable);
    }

    @Override
    protected final OverlayItem createItem(int i)
    {
        return (OverlayItem)overlayItems.get(i);
    }

    /**
     * Rebuilds the markers from scratch; when there is no adapter yet, the old markers stay as
     * they are.
     */
    public final void refreshOverlay()
    {
        if(activity.stationListAdapter == null)
            return;
        List list;
        list = activity.stationListAdapter.getStations();
        overlayItems.clear();
        for(int i = 0; i < list.size(); i++)
        {
            Coordinate coordinate = ((StationInfo)list.get(i)).getCoordinate();
            double longitude = Double.valueOf(coordinate.getLongitude()).doubleValue();
            double latitude = Double.valueOf(coordinate.getLatitude()).doubleValue();
            // GeoPoint takes integer microdegrees, latitude first: 39.915 becomes 39915000, and
            // the cast drops any remaining fraction.
            GeoPoint geoPoint = new GeoPoint((int)(1000000D * latitude), (int)(1000000D * longitude));
            OverlayItem overlayItem = new OverlayItem(geoPoint, "", "");
            overlayItems.add(overlayItem);
            // Centering happens only once, at the first station: the last known location is used
            // if there is one, otherwise the first station's point. With no stations the map does
            // not move.
            if(i == 0)
            {
                GeoPoint lastPoint = LocationHelper.getInstance().getLastPoint();
                if(lastPoint != null)
                    activity.mapViewController.centerMap(lastPoint);
                else
                    activity.mapViewController.centerMap(geoPoint);
            }
        }
        // populate makes the base class call size and createItem to rebuild its items.
        populate();
        return;
    }

    @Override
    public final int size()
    {
        return overlayItems.size();
    }

    @Override
    protected final boolean onTap(int i)
    {
        GeoPoint geoPoint = ((OverlayItem)overlayItems.get(i)).getPoint();
        // Depends on the marker list and the adapter list having the same order.
        StationInfo station = (StationInfo)activity.stationListAdapter.getStations().get(i);
        // The panel is anchored bottom-center at the marker's point, so it sits just above that
        // spot.
        MapView.LayoutParams layoutParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geoPoint, MapView.LayoutParams.BOTTOM_CENTER);
        activity.mapViewController.mapView.updateViewLayout(activity.mapViewController.rightPanel.getView(), layoutParams);
        activity.mapViewController.rightPanel.setStation(station);
        activity.mapViewController.rightPanel.setVisible(View.VISIBLE);
        return super.onTap(i);
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapView mapView)
    {
        activity.mapViewController.leftPanel.setVisible(View.GONE);
        activity.mapViewController.rightPanel.setVisible(View.GONE);
        return super.onTap(geoPoint, mapView);
    }
}
