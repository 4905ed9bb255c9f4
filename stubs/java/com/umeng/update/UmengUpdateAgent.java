// Stand-in for the Umeng update agent: there is no update service, so each check answers
// "no update" (status 1) to the listener, posted on the main thread after update() returns.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	/** Popup and Wi-Fi settings change nothing here: no update is ever found. */
	public static void setUpdateAutoPopup(boolean popup) {
	}

	public static void setUpdateOnlyWifi(boolean wifiOnly) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * The answer is posted, not given here, because callers set their listener after this call.
	 */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(1, new UpdateResponse(false));
				}
			}
		});
	}

	/** Only reached for status 0, which the stand-in never reports. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
