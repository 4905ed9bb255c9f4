/*
 * When its animation ends, starts the next step of the fragment's card sequence all at once: the
 * two rotations on cards two and one, and the slide animations of cards six and three.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.animation.Animation;

final class ExitAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    ExitAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.cardTwo.startAnimation(this.activity.rotateOne);
        this.activity.cardOne.startAnimation(this.activity.rotateTwo);
        this.activity.cardSix.startAnimation(this.activity.cardSixSlide);
        this.activity.cardThree.startAnimation(this.activity.cardThreeSlide);
    }
}
