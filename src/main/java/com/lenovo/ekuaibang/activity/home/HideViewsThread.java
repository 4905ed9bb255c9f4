package com.lenovo.ekuaibang.activity.home;

import android.view.View;

/**
 * Acts only while the tool grid is gone. It slides the first two cards and hides cards three to
 * six.
 */
final class HideViewsThread extends Thread {
    final ServiceFragment activity;
    
    HideViewsThread(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public final void run() {
        if (this.activity.toolGrid.getVisibility() == View.GONE) {
            this.activity.cardTwo.startAnimation(this.activity.cardTwoSlide);
            this.activity.cardOne.startAnimation(this.activity.cardOneSlide);
            this.activity.cardThree.setVisibility(View.INVISIBLE);
            this.activity.cardFour.setVisibility(View.INVISIBLE);
            this.activity.cardFive.setVisibility(View.INVISIBLE);
            this.activity.cardSix.setVisibility(View.INVISIBLE);
        }
    }
}
