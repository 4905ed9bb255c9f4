package com.lenovo.ekuaibang.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Factory methods for the view animations used by the app; every call builds a new, unstarted
 * animation.
 */
public final class AnimationUtils2 {

	/**
	 * Short shaking rotation around the bottom centre of the view
	 * 
	 * @return RotateAnimation
	 */
	public static RotateAnimation createRotateAnimation() {
		// Swings between -2 and +2 degrees around a pivot at half the width and the full height of
		// the view.
		RotateAnimation rotateAni = new RotateAnimation(-2.0F, 2.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				1.0F);
		rotateAni.setDuration(60L);
		// With REVERSE, 4 repeats give 5 passes of 60 ms, about 300 ms in all, ending at +2
		// degrees.
		rotateAni.setRepeatCount(4);
		rotateAni.setRepeatMode(Animation.REVERSE);
		return rotateAni;
	}

	/**
	 * Translation relative to the parent, ending at the parent's bottom edge. Arguments go start
	 * Y, start X, end X: (0, 0, -1) moves a sprite from its place down and one width to the left.
	 */
	public static TranslateAnimation createTranslateAnimation(float fromYDelta,
			float fromXDelta, float toXDelta, long duration, int repeatCount) {
		// All values are fractions of the parent size, so 1.0 means one full parent height.
		TranslateAnimation translateAni = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, fromXDelta, Animation.RELATIVE_TO_PARENT,
				toXDelta, Animation.RELATIVE_TO_PARENT, fromYDelta,
				Animation.RELATIVE_TO_PARENT, 1.0F);
		translateAni.setDuration(duration);
		// A repeat count of Animation.INFINITE (-1) plays forever, using the default RESTART mode.
		translateAni.setRepeatCount(repeatCount);
		return translateAni;
	}

	/**
	 * Horizontal translation relative to the parent towards its left edge
	 */
	public static TranslateAnimation createSlideInAnimation(float startY,
			long duration, int repeatCount) {
		// Moves horizontally from the given fraction of the parent width to one full width left of
		// its place; Y stays at 0.
		TranslateAnimation inAni = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, startY, Animation.RELATIVE_TO_PARENT,
				-1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		inAni.setDuration(duration);
		inAni.setInterpolator(new AccelerateDecelerateInterpolator());
		inAni.setRepeatCount(repeatCount);
		return inAni;
	}

	/**
	 * Slides down from one parent height above into place
	 */
	public static TranslateAnimation createSlideOutAnimation(long duration) {
		// Starts one parent height above its place and accelerates down to its resting position.
		TranslateAnimation outDown = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT,
				0.0F, Animation.RELATIVE_TO_PARENT, -1.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		outDown.setDuration(duration);
		outDown.setInterpolator(new AccelerateInterpolator());
		outDown.setRepeatCount(0);
		outDown.setRepeatMode(TranslateAnimation.RESTART);
		return outDown;
	}

}
