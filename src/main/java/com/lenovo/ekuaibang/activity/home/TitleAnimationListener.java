/*
 * Makes card five visible when its animation starts. When it ends, cancels the two rotation
 * animations held by the fragment, then shows the logo and plays logo_alpha_action on it.
 */
package com.lenovo.ekuaibang.activity.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lenovo.ekuaibang.R;

final class TitleAnimationListener implements Animation.AnimationListener {
    final ServiceFragment activity;
    
    TitleAnimationListener(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public void onAnimationStart(Animation animation) {
        this.activity.cardFive.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Cancelling rotateOne and rotateTwo stops the rotations that ExitAnimationListener
        // started on cards two and one.
        this.activity.rotateOne.cancel();
        this.activity.rotateTwo.cancel();
        this.activity.logo.setVisibility(View.VISIBLE);
        this.activity.logo.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R.anim.logo_alpha_action));
    }
}
