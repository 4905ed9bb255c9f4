/*
 * Makes card four visible when its animation starts so the card is on screen during the animation;
 * nothing happens on repeat or end.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    ShowViewAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.cardFour.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
