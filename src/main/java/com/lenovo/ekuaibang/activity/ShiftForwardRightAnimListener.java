/*
 * When the right card's animation ends, lays the card out slideOffset pixels further right,
 * keeping its top, width and height.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class ShiftForwardRightAnimListener implements Animation.AnimationListener
{

	ShiftForwardRightAnimListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onAnimationEnd(Animation animation)
	{
		// For example, a left of 260 and a slideOffset of 40 lay the card out from 300 to 300 plus
		// its width. The animation is cleared first so it is no longer applied to the new bounds.
		int i = activity.rightCard.getLeft() + activity.slideOffset;
		int j = activity.rightCard.getTop();
		int k = i + activity.rightCard.getWidth();
		int l = j + activity.rightCard.getHeight();
		activity.rightCard.clearAnimation();
		activity.rightCard.layout(i, j, k, l);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}

	final EngineerDetailActivity activity;
}
