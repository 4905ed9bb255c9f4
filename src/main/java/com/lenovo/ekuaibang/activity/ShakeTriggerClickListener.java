/*
 * Lets a tap on sensor_icon act as a shake. After bindTarget attaches this listener, the first
 * click made while checkSensorSupport passes starts the rotation, vibrates for 200 ms and plays
 * the media player if present. The triggered flag then ignores any further taps.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;

 final class ShakeTriggerClickListener implements View.OnClickListener{
	  
	 ShakeTriggerClickListener(SensorActivity activity) {
		    this.activity = activity;
		    this.triggered = false;
	  }
	 
	 public void bindTarget() {
		 target = activity.findViewById(R.id.sensor_icon);
		 target.setOnClickListener(this);
	 }
	  
	  @Override
	  public void onClick(View v) {
		  if (v.equals(target) && triggered == false && activity.checkSensorSupport()) {
	            activity.startRotation();
	            activity.vibrator.vibrate(200);
	            if (activity.mediaPlayer != null) {
	                activity.mediaPlayer.start();
	            }
	            triggered = true;
	        }
	  }
	  private boolean triggered;
	  private View target;

	  final SensorActivity activity;
}
