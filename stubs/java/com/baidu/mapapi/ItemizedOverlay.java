// Stand-in for the Baidu map SDK's ItemizedOverlay: a layer of markers, one per item, that hands a tap on a marker to onTap(int).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();
    private MapView lastMapView;

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** Sets the drawable's bounds so that its bottom centre is the origin, i.e. the marked point. */
    public static Drawable boundCenterBottom(Drawable drawable) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 24;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 24;
        drawable.setBounds(-w / 2, -h, w - w / 2, 0);
        return drawable;
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    /**
     * Reads size() and createItem(i) again. Public here (protected in the SDK) because the app
     * calls it from a helper class of the overlay.
     */
    public final void populate() {
        items.clear();
        int n = size();
        for (int i = 0; i < n; i++) {
            items.add(createItem(i));
        }
        if (lastMapView != null) {
            lastMapView.postInvalidate();
        }
    }

    public final Item getItem(int index) {
        return items.get(index);
    }

    /** A tap on the item at the index; the plain overlay does nothing with it. */
    protected boolean onTap(int index) {
        return false;
    }

    /** Hands a tap that hits a marker to onTap(int) (the topmost marker wins). */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        lastMapView = mapView;
        if (point == null || defaultMarker == null) return false;
        Point tap = mapView.toPixels(point);
        Rect bounds = defaultMarker.getBounds();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (item == null || item.getPoint() == null) continue;
            Point p = mapView.toPixels(item.getPoint());
            if (bounds.contains(tap.x - p.x, tap.y - p.y)) {
                onTap(i);
                return true;
            }
        }
        return false;
    }

    /** Draws the marker at each item's point. */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        lastMapView = mapView;
        if (shadow || defaultMarker == null) return;
        for (Item item : items) {
            if (item == null || item.getPoint() == null) continue;
            Point p = mapView.toPixels(item.getPoint());
            canvas.save();
            canvas.translate(p.x, p.y);
            defaultMarker.draw(canvas);
            canvas.restore();
        }
    }
}
