/*
 * Animates ArcsPanel2's currentAngle with a Scroller. start launches a 500 ms scroll from one
 * value to another and posts itself to the panel. run then copies each frame's position into the
 * angle, clamped to 0 to 180, and reposts until the scroll finishes.
 */
package com.lenovo.ekuaibang.ui;

import android.content.Context;
import android.widget.Scroller;

/*
 * 使用Scroller进行滚动, 和ArcsPanel2相互实例引用
 */
public final class ScrollRunnable implements Runnable {
    boolean stopped;
    final ArcsPanel2 panel;
    Scroller scroller;
    float startValue;
    int startX;
    int endX;

    public ScrollRunnable(ArcsPanel2 panel, Context context) {
        this.panel = panel;
        this.stopped = false;
        this.scroller = new Scroller(context);
    }

    /**
     * Stopping is permanent for this instance, since nothing here resets stopped; later start and
     * run calls do nothing.
     */
    public final void stop() {
        this.stopped = true;
        panel.removeCallbacks(this);
    }

    public final void start(float startValue, float endValue) {
        if (!stopped && scroller != null) {
            this.startValue = startValue;
            this.startX = (int) startValue;
            this.endX = (int) endValue;
            this.scroller.startScroll(startX, 0, endX - startX, 0, 500);
            panel.post(this);
        }
    }

    @Override
    public final void run() {
        if (stopped)
        	return;
        if (this.scroller.computeScrollOffset()) {
            float currentX = this.scroller.getCurrX();
            this.panel.currentAngle = Math.max(0f, Math.min(180f, startValue + (currentX - startValue)));
            panel.invalidate();
            panel.postOnAnimation(this);
        }
    }
}
