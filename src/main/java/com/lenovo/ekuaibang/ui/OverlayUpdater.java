/*
 * Runnable that, on the handler's thread, replaces the overlay's single item with the new
 * location, repopulates the overlay and redraws the map view.
 */
package com.lenovo.ekuaibang.ui;

import com.baidu.mapapi.OverlayItem;

final class OverlayUpdater implements Runnable {
    private final OverlayItem item;
    final MyLocationOverlay owner;

    OverlayUpdater(MyLocationOverlay overlay, OverlayItem item) {
        this.owner = overlay;
        this.item = item;
    }

    public void run() {
        owner.items.clear();
        owner.items.add(item);
        owner.populate();
        owner.mapView.invalidate();
    }
}
