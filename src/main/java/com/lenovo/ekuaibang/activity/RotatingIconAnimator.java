/*
 * Sets the activity's sensor_icon rocking without end. start looks up the icon, attaches a
 * rotation, starts it and keeps the icon in a field.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lenovo.ekuaibang.R;

final class RotatingIconAnimator{ 
  
	 private RotatingIconAnimator(SensorActivity activity) {
		    this.activity = activity;
	  }

	 RotatingIconAnimator(SensorActivity activity, byte marker) {
		    this(activity);
	  }
	  
	  public void start() {
		  // Swings between -8 and 8 degrees about the icon's bottom centre, taking 300 ms each
		  // way. REVERSE with INFINITE repeats makes it rock back and forth instead of jumping
		  // back to the start.
		  RotateAnimation animation = new RotateAnimation(-8, 8, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		  animation.setDuration(300);
		  animation.setRepeatCount(Animation.INFINITE);
		  animation.setRepeatMode(Animation.REVERSE);
	        icon = (ImageView)activity.findViewById(R.id.sensor_icon);
	        icon.setAnimation(animation);
	        animation.start();
	  }
	  
	  
	  ImageView icon;

	  final SensorActivity activity;
}
