// Stand-in for the Baidu map SDK's MKLocationManager: hands each fix of Android's own LocationManager to the registered LocationListeners.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
    private static final long MIN_TIME_MS = 5000;
    private final Context context;
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private final android.location.LocationListener systemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };
    private boolean enabled;
    private boolean registered;

    MKLocationManager(Context context) {
        this.context = context;
    }

    public synchronized void requestLocationUpdates(LocationListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        updateRegistration();
        // A new listener gets the newest fix the system already has.
        Location last = lastKnownLocation();
        if (last != null) listener.onLocationChanged(last);
    }

    public synchronized void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
        updateRegistration();
    }

    /** BMapManager.start()/stop() switch the service on and off. */
    synchronized void setEnabled(boolean on) {
        enabled = on;
        updateRegistration();
    }

    private void deliver(Location location) {
        List<LocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<LocationListener>(listeners);
        }
        for (LocationListener l : copy) {
            l.onLocationChanged(location);
        }
    }

    private LocationManager system() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private Location lastKnownLocation() {
        if (!enabled) return null;
        LocationManager lm = system();
        if (lm == null) return null;
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException e) {
                // no permission or no such provider: no fix from it
            }
        }
        return best;
    }

    private void updateRegistration() {
        LocationManager lm = system();
        if (lm == null) return;
        boolean want = enabled && !listeners.isEmpty();
        if (want && !registered) {
            for (String provider : lm.getAllProviders()) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                try {
                    lm.requestLocationUpdates(provider, MIN_TIME_MS, 0f, systemListener, Looper.getMainLooper());
                    registered = true;
                } catch (RuntimeException e) {
                    // no permission or no such provider: no fixes from it
                }
            }
        } else if (!want && registered) {
            try {
                lm.removeUpdates(systemListener);
            } catch (RuntimeException e) {
                // nothing registered
            }
            registered = false;
        }
    }
}
