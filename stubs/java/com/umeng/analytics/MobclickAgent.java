// Stand-in for the Umeng analytics agent: the app reports pause and resume; nothing is recorded.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
