/*
 * Once a left-shift animation ends, moves cardLayout left by panelOffset pixels through layout,
 * after clearing the animation. For example, left 100 with offset 100 places it at 0, keeping top,
 * width and height.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class StationPanelLeftShiftListener implements Animation.AnimationListener {

    final StationDetailActivity activity;

    StationPanelLeftShiftListener(StationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        int l = activity.cardLayout.getLeft() - activity.panelOffset;
        int t = activity.cardLayout.getTop();
        int w = activity.cardLayout.getWidth();
        int h = activity.cardLayout.getHeight();
        activity.cardLayout.clearAnimation();
        activity.cardLayout.layout(l, t, l + w, t + h);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
