/*
 * Routes clicks on OrderEvaluateActivity: the evaluate button starts an OrderSubmitTask, the back
 * button closes the screen, and other views do nothing.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class OrderEvaluateClickListener implements android.view.View.OnClickListener {

	OrderEvaluateClickListener(final OrderEvaluateActivity orderevaluateactivity) {
		activity = orderevaluateactivity;
	}

	public final void onClick(View view) {
		if (view == activity.evaluateButton)
			(new OrderSubmitTask(activity)).execute(new Void[0]);
		else if (view == activity.backButton)
			activity.finish();
	}

	final OrderEvaluateActivity activity;
}
