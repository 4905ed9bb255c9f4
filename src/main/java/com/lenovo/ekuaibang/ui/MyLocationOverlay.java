/*
 * Map overlay that shows the device's current position as a single marker. The constructor seeds
 * the marker from LocationHelper's last known point when there is one. After startLocationUpdates
 * registers this object as a listener, each fix becomes a GeoPoint and is posted through a
 * Handler, where OverlayUpdater replaces the item, repopulates and redraws the map. The items list
 * is the state that createItem and size expose to the overlay base class, and stopLocationUpdates
 * removes the registration.
 */
package com.lenovo.ekuaibang.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.lenovo.ekuaibang.location.LocationHelper;

import java.util.ArrayList;

public final class MyLocationOverlay extends ItemizedOverlay implements LocationListener {
    MapView mapView;
    private Activity activity;
    /**
     * Holds at most one OverlayItem, because every add is preceded by a clear.
     */
    ArrayList items = new ArrayList();
    /**
     * Created on the constructing thread, so posted updates run on that thread's looper.
     */
    private Handler handler = new Handler();

    public MyLocationOverlay(Activity activity, MapView mapView, Drawable marker) {
        super(marker);
        ItemizedOverlay.boundCenterBottom(marker);
        this.activity = activity;
        this.mapView = mapView;
        if (LocationHelper.getInstance().getLastPoint() != null) {
            OverlayItem overlayitem = new OverlayItem(LocationHelper.getInstance().getLastPoint(), "", "");
            items.clear();
            items.add(overlayitem);
            // populate() must follow each change to items so the base class reads size() and
            // createItem() again.
            populate();
        }
    }

    public OverlayItem getFirstItem() {
        if (items.size() == 0) {
            return null;
        } else {
            return (OverlayItem) items.get(0);
        }
    }

    public void startLocationUpdates() {
        LocationHelper.getInstance().getLocationService().getLocationManager().requestLocationUpdates(this);
    }

    public void stopLocationUpdates() {
        LocationHelper.getInstance().getLocationService().getLocationManager().removeUpdates(this);
    }

    @Override
    protected OverlayItem createItem(int index) {
        return (OverlayItem) items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            double lati = location.getLatitude();
            double longi = location.getLongitude();
            GeoPoint gp1;
            // Degrees become integer microdegrees: latitude 31.5 becomes 31500000.
            gp1 = new GeoPoint((int) (lati * 1E6), (int) (longi * 1E6));
            OverlayItem overlayitem = new OverlayItem(gp1, "", "");

            handler.post(new OverlayUpdater(this, overlayitem));
        }
    }

    @Override
    protected boolean onTap(int index) {
        Toast.makeText(activity, "这是自己的位置", Toast.LENGTH_SHORT).show();
        return super.onTap(index);
    }

}
