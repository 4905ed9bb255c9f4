/*
 * On any click, switches to MainActivity and finishes the activity. It first sets the static
 * ServiceFragment.resultShown flag and MainActivity.startFlag to 200. It does not stop the
 * rotation.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.activity.home.ServiceFragment;

final class OpenMainClickListener implements View.OnClickListener{
  
	 OpenMainClickListener(SensorActivity activity) {
		    this.activity = activity;
	  }
	  
	  @Override
	  public void onClick(View v) {
		  Intent intent = new Intent();
	        intent.setClass(activity, MainActivity.class);
	        ServiceFragment.resultShown = true;
	        MainActivity.startFlag = 200;
	        activity.startActivity(intent);
	        activity.finish();
	  }
	  
	  final SensorActivity activity;
}
