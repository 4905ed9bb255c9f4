// Stand-in for the Baidu map SDK's BMapManager: the map service object (key, start/stop) that hands out the location manager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final Context context;
    private final MKLocationManager locationManager;
    private String key;

    public BMapManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = new MKLocationManager(this.context);
    }

    /** Keeps the key; the stand-in checks nothing and always succeeds. */
    public boolean init(String key) {
        this.key = key;
        return true;
    }

    public boolean start() {
        locationManager.setEnabled(true);
        return true;
    }

    public boolean stop() {
        locationManager.setEnabled(false);
        return true;
    }

    public void destroy() {
        stop();
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }
}
