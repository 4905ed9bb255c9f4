/*
 * Makes the content frame's right slide permanent once its view animation ends.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class SecondViewSlideRightListener implements Animation.AnimationListener {
	final ShopCollectListActivity activity;

	SecondViewSlideRightListener(ShopCollectListActivity context) {
		activity = context;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		int left = activity.contentFrame.getLeft() + activity.slideDistance;
		int top = activity.contentFrame.getTop();
		int width = activity.contentFrame.getWidth();
		int height = activity.contentFrame.getHeight();
		activity.contentFrame.clearAnimation();
		// A view animation moves only the drawing, so it is cleared and the real bounds are
		// shifted; for example, left -200 with slideDistance 200 lays out from 0 to width.
		activity.contentFrame.layout(0 + left, top, width + left, height + top);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
