/*
 * Makes card six visible as soon as its animation starts, so the card is shown while it animates;
 * the other two callbacks do nothing.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.View;
import android.view.animation.Animation;

final class ShowBottomAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    ShowBottomAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.cardSix.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
