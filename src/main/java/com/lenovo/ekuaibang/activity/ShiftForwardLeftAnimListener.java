/*
 * When the left card's animation ends, lays the card out slideOffset pixels further right, keeping
 * its top, width and height.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class ShiftForwardLeftAnimListener implements Animation.AnimationListener
{

	ShiftForwardLeftAnimListener(EngineerDetailActivity engineerdetailactivity)
	{
		activity = engineerdetailactivity;
	}

	public void onAnimationEnd(Animation animation)
	{
		// For example, a left of 60 and a slideOffset of 40 lay the card out from 100 to 100 plus
		// its width. The animation is cleared first so it is no longer applied to the new bounds.
		int i = activity.leftCard.getLeft() + activity.slideOffset;
		int j = activity.leftCard.getTop();
		int k = i + activity.leftCard.getWidth();
		int l = j + activity.leftCard.getHeight();
		activity.leftCard.clearAnimation();
		activity.leftCard.layout(i, j, k, l);
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
	}

	final EngineerDetailActivity activity;
}
