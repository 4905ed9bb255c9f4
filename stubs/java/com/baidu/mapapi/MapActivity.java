// Stand-in for the Baidu map SDK's MapActivity: an Activity that hosts MapViews once bound to a started BMapManager.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    private BMapManager mapManager;

    public boolean initMapActivity(BMapManager manager) {
        if (manager == null) return false;
        this.mapManager = manager;
        return manager.start();
    }

    protected abstract boolean isRouteDisplayed();
}
