/*
 * Once a left-shift animation ends, moves contentPanel for real by panelOffset pixels, because a
 * view animation changes only how the view is drawn. clearAnimation removes the animated transform
 * before the new layout position is applied. For example, left 300 with offset 100 lays the panel
 * out from 200 to 200 plus its width.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class StationBannerLeftShiftListener implements Animation.AnimationListener {
    final StationDetailActivity activity;

    StationBannerLeftShiftListener(StationDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        int l = activity.contentPanel.getLeft() - activity.panelOffset;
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
