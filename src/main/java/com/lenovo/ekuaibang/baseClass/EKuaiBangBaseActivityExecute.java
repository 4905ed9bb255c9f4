/*
 * Base activity that keeps a static registry of live activities, adding each in onCreate and
 * removing it in onDestroy, so finishAll can close them all at once. onStart records the most
 * recently started activity, and pause and resume are reported to MobclickAgent analytics.
 */
package com.lenovo.ekuaibang.baseClass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.lenovo.ekuaibang.dialog.NetworkDialog;
import com.lenovo.ekuaibang.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Vector;

public class EKuaiBangBaseActivityExecute extends Activity {
	public static Vector activities = new Vector();
	
	public static Activity currentActivity = null;

	public static void register(Activity activity) {
		// Android requires window features to be requested before content is set, so register must
		// run before setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setBackgroundDrawable(null);
		// Some subclasses register again after super.onCreate; one entry each keeps unregister exact.
		if (!activities.contains(activity))
			activities.add(activity);
	}
	
	/**
	 * Returns true when a network is available; otherwise it shows the network error dialog and
	 * returns false.
	 */
	public static boolean checkNetworkOrShowDialog(Context context) {
		boolean netExits = false;
		if (NetworkUtils.isNetworkAvailable(context)) {
			netExits = true;
		} else {
			// 弹出网络错误提示
			new NetworkDialog(context).showNetworkError();
		}

		return netExits;
	}
	
	public static void setCurrentActivity(Activity entry) {
		currentActivity = entry;
	}
	
	public static void unregister(Activity activity) {
		activities.remove(activity);
	}
	
	/**
	 * Only requests finishing; each activity leaves the registry later, through its own onDestroy.
	 */
	public static void finishAll() {
		Iterator iter = EKuaiBangBaseActivityExecute.activities.iterator();
		while (iter.hasNext()) {
			((Activity) iter.next()).finish();
		}
	}
	
	

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		register(this);
	}

	public void onDestroy() {
		super.onDestroy();
		unregister(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
	
	@Override
	public void onStart() {
		super.onStart();
		setCurrentActivity(this);
	}
}
