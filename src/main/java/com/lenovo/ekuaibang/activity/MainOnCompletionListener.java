/*
 * When the media player finishes, opens MainActivity with startFlag set to 200, finishes the
 * activity and stops its rotation.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.media.MediaPlayer;

final class MainOnCompletionListener implements MediaPlayer.OnCompletionListener{
  
	 MainOnCompletionListener(SensorActivity activity) {
		    this.activity = activity;
	  }
	  
	  @Override
	  public void onCompletion(MediaPlayer mp) {
		  Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // Set before startActivity so the value is already in place when MainActivity starts.
        MainActivity.startFlag = 200;
        activity.startActivity(intent);
        activity.finish();
        activity.stopRotation();
	  }
	  
	  final SensorActivity activity;
}
