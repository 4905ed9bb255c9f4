/*
 * Keeps one view's translate animation looping. The view and the animation are fixed when the
 * listener is built. Each end clears the finished animation before starting the stored one again,
 * and the start and repeat callbacks are empty.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Restarts the same translate animation on springL each time it ends, looping without a
 * repeat count.
 */
final class RepeatingAnimationListenerTwo implements Animation.AnimationListener{
  
	RepeatingAnimationListenerTwo(SensorActivity activity, TranslateAnimation animation) {
	    this.activity = activity;
	    this.animation = animation;
	  }
	  
	  @Override
	  public void onAnimationEnd(Animation animation) {
		  activity.springL.clearAnimation();
		  activity.springL.startAnimation(this.animation);
	  }

	  @Override
	  public void onAnimationRepeat(Animation animation) {
	  }

	  @Override
	  public void onAnimationStart(Animation animation) {
	  }
	  
	  /**
	   * The animation replayed on every end; onAnimationEnd ignores its own parameter.
	   */
	  private final TranslateAnimation animation;
	  final SensorActivity activity;
}
