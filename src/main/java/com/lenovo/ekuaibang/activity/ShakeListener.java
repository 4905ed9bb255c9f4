/*
 * Detects a shake from sensor readings, then starts the activity's rotation, vibrates for 200 ms
 * and plays the media player if present. The last accepted time and x, y, z values live on the
 * activity and are updated here.
 */
package com.lenovo.ekuaibang.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeListener
  implements SensorEventListener
{
  final SensorActivity activity;

  ShakeListener(SensorActivity activity2)
  {
    this.activity = activity2;
  }

  public final void onAccuracyChanged(Sensor sensor, int i)
  {
  }

  public final void onSensorChanged(SensorEvent sensorevent)
  {
    long l = System.currentTimeMillis();
    long l1 = l - this.activity.lastUpdateTime;
    // A reading less than 70 ms after the last accepted one is dropped without updating the stored
    // values.
    if (l1 < 70) {
    	return;
    } else {
    	this.activity.lastUpdateTime = l;
    	float f = sensorevent.values[0];
    	float f1 = sensorevent.values[1];
    	float f2 = sensorevent.values[2];
    	float f3 = f - this.activity.lastX;
    	float f4 = f1 - this.activity.lastY;
    	float f5 = f2 - this.activity.lastZ;
    	this.activity.lastX = f;
    	this.activity.lastY = f1;
    	this.activity.lastZ = f2;
    	 // Speed is the length of the change in the three values, divided by the elapsed ms and
    	 // multiplied by 10000. For example, a change of 15 over 70 ms gives about 2143, which
    	 // passes 2000.
    	 if (Math.sqrt(f3 * f3 + f4 * f4 + f5 * f5) / l1 * 10000D >= 2000D)
         {
           this.activity.startRotation();
           this.activity.vibrator.vibrate(200L);
           if (this.activity.mediaPlayer != null)
             this.activity.mediaPlayer.start();
         }
    }
  }
}
