// Stand-in for the Baidu map SDK's OverlayItem: one marker position with a title (the snippet is not kept).
package com.baidu.mapapi;

public class OverlayItem {
    protected final GeoPoint mPoint;
    protected final String mTitle;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.mPoint = point;
        this.mTitle = title;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }
}
