// Stand-in for the Baidu map SDK's MapView: a plain view (no map tiles) that keeps its centre, zoom level and overlays, draws the overlays' markers and places child views at geo points.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
    static final int MIN_ZOOM = 3;
    static final int MAX_ZOOM = 18;
    private static final int TILE_SIZE = 256;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final Paint gridPaint = new Paint();
    private GeoPoint center = new GeoPoint(39909230, 116397428);
    private int zoomLevel = 12;
    private boolean drawOverlayWhenZooming = true;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        gridPaint.setColor(Color.rgb(0xD6, 0xD2, 0xC8));
        gridPaint.setStrokeWidth(1f);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setDrawOverlayWhenZooming(boolean draw) {
        // In the Baidu view, passing false hides overlays while a zoom animation runs; here the
        // flag is stored but never read, so overlays are drawn on every frame.
        this.drawOverlayWhenZooming = draw;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Moves the map (MapController's work). */
    void moveTo(GeoPoint point, int zoom) {
        if (point != null) center = point;
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        requestLayout();
        invalidate();
    }

    // ---- projection (spherical Mercator, 256-pixel tiles) ----

    private double worldSize() {
        return (double) TILE_SIZE * (1L << zoomLevel);
    }

    private double worldX(GeoPoint p) {
        return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * worldSize();
    }

    private double worldY(GeoPoint p) {
        double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, p.getLatitudeE6() / 1E6)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * worldSize();
    }

    private GeoPoint fromWorld(double x, double y) {
        double lng = x / worldSize() * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize()))));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
    }

    /** Screen pixel of a geo point in this view. */
    Point toPixels(GeoPoint p) {
        int x = (int) Math.round(worldX(p) - worldX(center) + getWidth() / 2.0);
        int y = (int) Math.round(worldY(p) - worldY(center) + getHeight() / 2.0);
        return new Point(x, y);
    }

    /** Geo point under a screen pixel of this view. */
    GeoPoint fromPixels(float x, float y) {
        return fromWorld(worldX(center) + x - getWidth() / 2.0, worldY(center) + y - getHeight() / 2.0);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tile borders, so moving and zooming show.
        double left = worldX(center) - getWidth() / 2.0;
        double top = worldY(center) - getHeight() / 2.0;
        for (double x = -(left % TILE_SIZE); x < getWidth(); x += TILE_SIZE) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), gridPaint);
        }
        for (double y = -(top % TILE_SIZE); y < getHeight(); y += TILE_SIZE) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, gridPaint);
        }
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this, false);
        }
    }

    // ---- taps and dragging ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled, whereas the Baidu view also zooms on a pinch
        // or a double tap; here the zoom level changes only through moveTo.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    dragging = true;
                    center = fromWorld(worldX(center) - (event.getX() - lastX), worldY(center) - (event.getY() - lastY));
                    requestLayout();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    GeoPoint point = fromPixels(event.getX(), event.getY());
                    List<Overlay> list = new ArrayList<Overlay>(overlays);
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).onTap(point, this)) break;
                    }
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- child views placed at geo points ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = lp.x;
            int y = lp.y;
            if (lp.point != null) {
                Point p = toPixels(lp.point);
                x = p.x;
                y = p.y;
            }
            switch (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.CENTER_HORIZONTAL: x -= w / 2; break;
                case Gravity.RIGHT: x -= w; break;
                default: break;
            }
            switch (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.CENTER_VERTICAL: y -= h / 2; break;
                case Gravity.BOTTOM: y -= h; break;
                default: break;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height, null, LayoutParams.TOP_LEFT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** Places a child view with its alignment point on a geo point (or at x, y when the point is null). */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
        public static final int TOP = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        public static final int CENTER = Gravity.CENTER;
        public static final int BOTTOM = Gravity.BOTTOM;
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        public GeoPoint point;
        public int alignment;
        public int x;
        public int y;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.alignment = TOP_LEFT;
        }
    }
}
