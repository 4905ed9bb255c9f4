/*
 * Once a right-shift animation ends, moves contentPanel right by panelOffset pixels through
 * layout, after clearing the animation. For example, left 200 with offset 100 lays it out from 300
 * to 300 plus its width, keeping top and height.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class StationBannerRightShiftListener implements Animation.AnimationListener {
    final StationDetailActivity activity;

    StationBannerRightShiftListener(StationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        int l = activity.contentPanel.getLeft() + activity.panelOffset;
        int t = activity.contentPanel.getTop();
        int w = activity.contentPanel.getWidth();
        int h = activity.contentPanel.getHeight();
        activity.contentPanel.clearAnimation();
        activity.contentPanel.layout(l, t, l + w, t + h);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
