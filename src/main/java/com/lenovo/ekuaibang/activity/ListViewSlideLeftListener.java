/*
 * Makes the sliding panel's left slide permanent once its view animation ends.
 */
package com.lenovo.ekuaibang.activity;

import android.view.animation.Animation;

final class ListViewSlideLeftListener implements Animation.AnimationListener {
	final ShopCollectListActivity activity;

	ListViewSlideLeftListener(ShopCollectListActivity context) {
		activity = context;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		int left = activity.slidingPanel.getLeft() - activity.slideDistance;
		int top = activity.slidingPanel.getTop();
		int width = activity.slidingPanel.getWidth();
		int height = activity.slidingPanel.getHeight();

		activity.slidingPanel.clearAnimation();
		// A view animation moves only the drawing, so it is cleared and the real bounds are
		// shifted; for example, left 0 with slideDistance 200 lays out from -200 to width-200.
		activity.slidingPanel.layout(0 + left, top, width + left, height + top);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
