/*
 * Shows card three when its animation starts. When the animation ends, starts the slide animations
 * of cards four and five together, continuing the fragment's card sequence.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.View;
import android.view.animation.Animation;

final class ShowGridAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    ShowGridAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.cardThree.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.cardFour.startAnimation(this.activity.cardFourSlide);
        this.activity.cardFive.startAnimation(this.activity.cardFiveSlide);
    }
}
