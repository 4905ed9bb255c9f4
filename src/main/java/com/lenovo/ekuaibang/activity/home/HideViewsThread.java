package com.lenovo.ekuaibang.activity.home;

/**
 * Acts only while the service grid is gone (8 is View.GONE). It slides the first two cards and
 * hides cards three to six (4 is View.INVISIBLE).
 */
final class HideViewsThread extends Thread {
    final ServiceFragment activity;
    
    HideViewsThread(ServiceFragment serviceFragment) {
        this.activity = serviceFragment;
    }

    public final void run() {
        if (this.activity.toolGrid.getVisibility() == 8) {
            this.activity.cardTwo.startAnimation(this.activity.cardTwoSlide);
            this.activity.cardOne.startAnimation(this.activity.cardOneSlide);
            this.activity.cardThree.setVisibility(4);
            this.activity.cardFour.setVisibility(4);
            this.activity.cardFive.setVisibility(4);
            this.activity.cardSix.setVisibility(4);
        }
    }
}
