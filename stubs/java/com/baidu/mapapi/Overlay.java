// Stand-in for the Baidu map SDK's Overlay: a layer a MapView draws over the map and offers taps to.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

    /** Draws this layer; the plain overlay draws nothing. */
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** A tap on the map at the given point; true when this layer consumed it. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
