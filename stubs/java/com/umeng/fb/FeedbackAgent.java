// Stand-in for the Umeng feedback agent: no service to sync with; the feedback screen is the app's
// own FeedBackActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** Would fetch replies from the feedback service; the stand-in has none to fetch. */
	public void sync() {
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".activity.FeedBackActivity");
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
