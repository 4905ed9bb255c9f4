/*
 * Lets a view be dragged by touch, kept inside the screen and above a bottom strip, then snapped
 * to the left or right edge on release. While dragging it turns off clicks on the activity's
 * openIcon, and a new press turns them back on. It never consumes the event.
 */
package com.lenovo.ekuaibang.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lenovo.ekuaibang.image.DisplayHelper;

final class DragTouchListener implements View.OnTouchListener{
  
	 DragTouchListener(SensorActivity activity) {
		    this.activity = activity;
		    downX = 0;
		    downY = 0;
	  }
	  
	  @Override
	  public boolean onTouch(View v, MotionEvent event) {
		  switch(event.getAction()) {
          case MotionEvent.ACTION_DOWN:
          	// Re-enabled on each press, so a plain tap can still click openIcon.
          	activity.openIcon.setClickable(true);
          	downX = (int) event.getX();
          	downY = (int) event.getY();
          	break;
          case MotionEvent.ACTION_MOVE:
          	activity.openIcon.setClickable(false);
          	// getX and getY are in the view's own coordinates. The view moves with the finger, so
          	// each move shifts the view only by the offset since the last layout.
          	deltaX = (int) (event.getX() - downX);
          	deltaY = (int) (event.getY() - downY);
          	int left = v.getLeft() + deltaX;
          	int top = v.getTop() + deltaY;
  	        int right = v.getRight() + deltaX;
  	        int bottom = v.getBottom() + deltaY;
  	        // Each clamp moves both opposite edges together, so the width and height are kept.
  	        if(left < 0) {
  	        	left = 0;
  	        	right = left + v.getWidth();
  	        }
  	        if(right > DisplayHelper.screenWidth) {
  	        	right = DisplayHelper.screenWidth;
  	        	left = right - v.getWidth();
  	        }
  	        if(top < 0) {
  	        	top = 0;
  	        	bottom = top + v.getHeight();
  	        }
  	        
  	      // Leaves 25 density-scaled pixels free at the bottom. For example, on a 1280-pixel-high
  	      // screen at density 2, the view's bottom stops at 1230.
  	      if(bottom > DisplayHelper.screenHeight - 25 * DisplayHelper.density) {
	        	bottom = (int) (DisplayHelper.screenHeight - 25 * DisplayHelper.density);
	        	top = bottom - v.getHeight();
  	      }
  	      v.layout(left, top, right, bottom); 
          	break;
          case MotionEvent.ACTION_UP:
          	// snap to the nearer screen edge
          	if(v.getLeft() + v.getWidth() / 2 >= DisplayHelper.screenWidth / 2) {
          		// Ties go right: on a 720-pixel screen, a 100-wide view at left 310 has its centre
          		// at 360, which meets 360, so it lands from 620 to 720.
          		v.layout(DisplayHelper.screenWidth - v.getWidth(), v.getTop(), DisplayHelper.screenWidth, v.getBottom());
          	} else {
          		v.layout(0, v.getTop(), v.getWidth(), v.getBottom());
          	}
          	break;
          default:
          	break;
		  }
		  // Leaving the event unconsumed lets later handling of the same touch still receive it.
		  return false;
	  }
	  
	  
	  int downX;
	  int downY;
	  int deltaX;
	  int deltaY;

	  final SensorActivity activity;
}
