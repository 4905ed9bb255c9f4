/*
 * Closes FeedBackActivity when either its back button or its close button is tapped; clicks on any
 * other view do nothing.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class FeedBackClickListener implements
	View.OnClickListener{
	
	final FeedBackActivity activity;

	FeedBackClickListener(FeedBackActivity feedbackactivity)
	{
		activity = feedbackactivity;
	}

	public final void onClick(View view)
	{
		
			// Views are compared by reference with the activity's own fields.
			if (view ==activity.backButton)
				activity.finish();
			else
		if(view == activity.closeButton)
			activity.finish();
	}
}
