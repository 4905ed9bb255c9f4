/*
 * Animation callback bound to a SensorActivity. Only the end event acts, and the start and repeat
 * callbacks are empty.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.view.animation.Animation;

 /**
  * Hides winterR when its animation ends; GONE also frees its layout space.
  */
 final class HideOnAnimationEndListener implements Animation.AnimationListener {
	  
	  HideOnAnimationEndListener(SensorActivity activity) {
		    this.activity = activity;
	  }
	  
	  @Override
	  public void onAnimationEnd(Animation animation) {
		  activity.winterR.setVisibility(View.GONE);
	  }

	  @Override
	  public void onAnimationRepeat(Animation animation) {
	  }

	  @Override
	  public void onAnimationStart(Animation animation) {
	  }
	  
	  /**
	   * Used to reach winterR when the animation finishes.
	   */
	  final SensorActivity activity;
}
