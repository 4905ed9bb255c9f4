/*
 * Shake screen: listens to the accelerometer while resumed, animates a swinging icon and decorates
 * the background by season. onResume registers the listener only when the network check passes,
 * and onPause unregisters it, so readings arrive only between those two calls. onCreate wires the
 * open icon for both taps and dragging and loads the shake sound. It also builds the swing
 * animation that startRotation and stopRotation control, and picks one of four seasonal
 * backgrounds and sprite animations from the current month.
 */
package com.lenovo.ekuaibang.activity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.animation.AnimationUtils2;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.dialog.NetworkDialog;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.util.NetworkUtils;

import java.util.Calendar;

public class SensorActivity extends EKuaiBangBaseActivityExecute {

	private SensorManager 							sensorManager;
	private SensorEventListener 					sensorListener;
	private Sensor 									accelerometer;
	Vibrator 										vibrator;
	private RotateAnimation 						rotateAnimation;
	ImageView 										springL, springM;
	
	private ImageView 								summerSun;

	ImageView 										autumnO, autumnP, autumnQ;
	
	ImageView 										winterR;
	private ImageView 								winterS;
	
	MediaPlayer 									mediaPlayer;
	
	private RotatingIconAnimator 					rotatingIcon;
	private SearchBarClickListener 					searchBarListener;
	private ShakeTriggerClickListener 				shakeTrigger;
	
	private RelativeLayout 							rootLayout;
	ImageView 										openIcon;
	
	long 											lastUpdateTime;
	float 											lastX, lastY, lastZ;
	{
		// Created in an instance initializer, so the same listener object is registered in
		// onResume and unregistered in onPause.
		sensorListener = new ShakeListener(this);
	}
	/**
	 * This tests network availability; with no network it shows the network error dialog and
	 * returns false, which keeps the accelerometer listener unregistered.
	 */
	final boolean checkSensorSupport()
	{
		boolean result = NetworkUtils.isNetworkAvailable(this);
		
		if(!result)
		{
	         new NetworkDialog(this).showNetworkError();
		}
			
	    return result;
	}		
	
	public final void startRotation()
	{
		// Clearing first restarts the swing from its beginning when it is already attached to the
		// icon.
		rotatingIcon.icon.clearAnimation();
		rotatingIcon.icon.setAnimation(rotateAnimation);
		rotateAnimation.start();
	}		
	
	public final void stopRotation()
	{
		// The null check lets this run before rotateAnimation has been built.
		if(rotateAnimation != null)
		   rotateAnimation.cancel();
	}
	
	@Override
	public void onCreate(Bundle savedBundle) 
	{
		 super.onCreate(savedBundle);
		 
		 setContentView(R.layout.shake_sensor_one_layout);    	
		 // The drag bounds and the winter sprites use the screen size.
		 DisplayHelper.readScreenMetrics(this);
		 openIcon = (ImageView)findViewById(R.id.open_square_icon_id);
		 openIcon.setOnClickListener(new OpenMainClickListener(this));		 
		 openIcon.setOnTouchListener(new DragTouchListener(this));
		 
		 rootLayout = (RelativeLayout)findViewById(R.id.shake_root_view_id);
         // 从系统服务中获取传感器服务类的SensorManager对象
         sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
         // 从系统服务中获取振动器对象
         vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);     
         try {
         this.mediaPlayer = MediaPlayer.create(this, R.raw.shake_sound);
         // create returns null when the sound cannot be opened; shaking then plays nothing.
         if (this.mediaPlayer != null)
     	 this.mediaPlayer.setOnCompletionListener(new MainOnCompletionListener(this));
		 } catch (IllegalStateException ise) {
			ise.printStackTrace();
		 }
        
    	 // Swings between -15 and 15 degrees around the view's horizontal center and bottom edge,
    	 // 300 ms per sweep. A repeat count of -1 (Animation.INFINITE) with REVERSE mode makes it
    	 // rock back and forth until cancelled.
    	 rotateAnimation = new RotateAnimation(-15, 15,
         Animation.RELATIVE_TO_SELF, 0.5f, 
         Animation.RELATIVE_TO_SELF, 1.0f);		
         rotateAnimation.setDuration(300);
     	 rotateAnimation.setRepeatCount(-1);
     	 rotateAnimation.setRepeatMode(Animation.REVERSE);
     	 
     	 searchBarListener = new SearchBarClickListener(this);
     	 searchBarListener.bind();
         
     	 shakeTrigger      = new ShakeTriggerClickListener(this);  
     	 shakeTrigger.bindTarget();
         
     	 rotatingIcon = new RotatingIconAnimator(this, (byte) 0);
     	 rotatingIcon.start();
          
         //设置动画
     	 Calendar   calendar = Calendar.getInstance();
		 
		 // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. Months 2–4 pick spring, 5–7
		 // summer and 8–10 autumn, while 11, 12 and 1 fall through to winter; for example, January
		 // gives 0 + 1 = 1, which is winter.
		 int month =   calendar.get(Calendar.MONTH) + 1;
		 
		 if(month >= 2 && month <= 4)
		 {
			 rootLayout.setBackgroundResource(R.drawable.spring);
			 springL = (ImageView)findViewById(R.id.spring_l_id);
			 springL.setVisibility(View.VISIBLE);
			 
			 springM = (ImageView)findViewById(R.id.spring_m_id);
			 springM.setVisibility(View.VISIBLE);
			 
			TranslateAnimation tempSpring = AnimationUtils2.createSlideInAnimation(0.2f, 35500L, 0);
    		TranslateAnimation newTempSpring   = AnimationUtils2.createSlideInAnimation(1.0f, 40000L, -1);
    		
    		springM.startAnimation(tempSpring);
    		// The listener is attached right after startAnimation, but the animation only begins
    		// on the next frame, so it still receives the start and end events. It is handed the
    		// second animation for the same sprite.
    		tempSpring.setAnimationListener(new RepeatingAnimationListener(this, newTempSpring));  
    		
    		tempSpring = AnimationUtils2.createSlideInAnimation(-0.1f, 35000L, 0);
    		newTempSpring  = AnimationUtils2.createSlideInAnimation(1.0f, 60000L, -1);
    		
    		springL.startAnimation(tempSpring); 
    		tempSpring.setAnimationListener(new RepeatingAnimationListenerTwo(this, newTempSpring));
		 }
		 else
		 {
			 if(month >= 5 && month <= 7)
			 {
				 rootLayout.setBackgroundResource(R.drawable.summer);
				 summerSun   = (ImageView)findViewById(R.id.summer_sun_id);
				 summerSun.setVisibility(View.VISIBLE);
				 
				 // Rotates once from 30 to -15 degrees about a pivot at the view's right edge,
				 // slightly above its top (x 1.0, y -0.1 of its size). The turn lasts 5 s, and
				 // fillAfter keeps the last angle once it ends.
				 RotateAnimation rotate = new RotateAnimation(30, -15, RotateAnimation.RELATIVE_TO_SELF, 1.0f, 
						 RotateAnimation.RELATIVE_TO_SELF, -0.1f);
				 rotate.setDuration(5000);
				 rotate.setRepeatCount(0);
				 rotate.setFillAfter(true);
				 summerSun.startAnimation(rotate);
			 }
			 else
			 {
				 if(month >= 8 && month <= 10)
				 {
					 rootLayout.setBackgroundResource(R.drawable.autumn);
					 autumnO = (ImageView)findViewById(R.id.autumn_o_id);
					 autumnO.setVisibility(View.VISIBLE);
					 
					 autumnP = (ImageView)findViewById(R.id.autumn_p_id);
					 autumnP.setVisibility(View.VISIBLE);
					 
					 autumnQ = (ImageView)findViewById(R.id.autumn_q_id);
					 autumnQ.setVisibility(View.VISIBLE);
					 
					 TranslateAnimation tempSpring    = AnimationUtils2.createTranslateAnimation(0.0f, 0.0f, -1.0f, 30000L, 0);
					 TranslateAnimation newTempSpring = AnimationUtils2.createTranslateAnimation(-1.0f, 1.0f, -0.8f, 50000L, -1);
			 		
					 autumnO.startAnimation(tempSpring);
					 tempSpring.setAnimationListener(new RepeatingAnimationListenerThree(this, newTempSpring));					 
				 
					 tempSpring    = AnimationUtils2.createTranslateAnimation(0.0f, 0.0f, -1.0f, 35000L, 0);
					 newTempSpring = AnimationUtils2.createTranslateAnimation(-1.0f, 0.5f, -1.0f, 50000L, -1);
					 // The start offsets of 500 and 1000 ms stagger the second and third sprites
					 // behind the first.
					 tempSpring.setStartOffset(500);
					 autumnP.startAnimation(tempSpring);
					 tempSpring.setAnimationListener(new RepeatingAnimationListenerFour(this, newTempSpring));
					 
					 tempSpring    = AnimationUtils2.createTranslateAnimation(0.0f, 0.0f, -1.0f, 30000L, 0);
					 newTempSpring = AnimationUtils2.createTranslateAnimation(-1.0f, 0.5f, -1.0f, 50000L, -1);
					 tempSpring.setStartOffset(1000);
			 		
					 autumnQ.startAnimation(tempSpring);
					 tempSpring.setAnimationListener(new RepeatingAnimationListenerFive(this, newTempSpring)); 					  
				 }
				 else
				 {
					 rootLayout.setBackgroundResource(R.drawable.winter);
					 winterR = (ImageView)findViewById(R.id.winter_r_id);
					 winterS = (ImageView)findViewById(R.id.winter_s_id);
					 winterR.setVisibility(View.VISIBLE);
					 winterS.setVisibility(View.VISIBLE);
					 
					 // The float constructor takes absolute pixel deltas. winterR falls from its
					 // place to one screen height below over 80 s, and winterS from one screen
					 // height above to one below over 100 s; both ease in and out and run once.
					 TranslateAnimation winterR1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, DisplayHelper.screenHeight);
					 TranslateAnimation winterS1 = new TranslateAnimation(0.0f, 0.0f, -DisplayHelper.screenHeight, DisplayHelper.screenHeight);
					 winterR1.setDuration(80000);
					 winterR1.setRepeatCount(0);
					 winterR1.setInterpolator(new AccelerateDecelerateInterpolator());
					 
					 winterS1.setDuration(100000);
					 winterS1.setRepeatCount(0);
					 winterS1.setInterpolator(new AccelerateDecelerateInterpolator());
					
					 // Only winterR's animation gets the end listener; winterS has none.
					 winterR1.setAnimationListener(new HideOnAnimationEndListener(this));
					 
					 winterR.startAnimation(winterR1);
					 winterS.startAnimation(winterS1);
				 }
			 }
		 }
    
	}    
	 

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Unregistering here pairs with the registration in onResume, so each resume adds the
		// listener at most once.
		if(sensorManager != null) 
	          sensorManager.unregisterListener(sensorListener);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		if(checkSensorSupport())
		{
			if (sensorManager != null)
               accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		    // A device without an accelerometer gets null here, and no listener is registered;
		    // SENSOR_DELAY_GAME sets how often readings are delivered.
		    if (accelerometer != null)
               sensorManager.registerListener(sensorListener, accelerometer,
               SensorManager.SENSOR_DELAY_GAME);
		    
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
}
