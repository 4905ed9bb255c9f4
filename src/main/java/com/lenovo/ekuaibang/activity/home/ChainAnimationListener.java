/*
 * When the animation it listens to ends, starts the fragment's iconSlideOut animation on both top
 * icons, continuing the fragment's chain of icon animations.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.animation.Animation;

final class ChainAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    ChainAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Both icons get the same Animation object, so they slide out together.
        this.activity.topIconLeft.startAnimation(this.activity.iconSlideOut);
        this.activity.topIconRight.startAnimation(this.activity.iconSlideOut);
    }
}
