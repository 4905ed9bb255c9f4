/*
 * Reports whether an active, available network exists and records its kind in the static
 * networkType: -1 for none, 0 for a direct connection, 1 for a wap-style one. Wi-Fi always counts
 * as 0. For other networks, the extra info is searched for "wap" and then "net". When neither
 * appears, the preferred APN row from the telephony provider decides. All fields are static and
 * unsynchronized, so the most recent call's result is the one kept.
 */
package com.lenovo.ekuaibang.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

/**
 * 获取网络类型的工具类
 */
public final class NetworkUtils {
	//网络类型 0表示net 1表示wap -1表示无网络
	private static int networkType = -1;
	private static NetworkInfo networkInfo;
	private static ConnectivityManager connectivityManager;
	private static final String apnUri="content://telephony/carriers/preferapn".trim();
	/**
	 * 判断网络是否可用，并记录当前网络类型
	 */
	public static boolean isNetworkAvailable(final Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isAvailable()) {
			networkType = -1;
			return false;
		} else {
			//判断是否为WIFI网络
			int type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				networkType = 0;
			} else {
				String extra = networkInfo.getExtraInfo();
				String lower = extra == null ? "" : extra.toLowerCase();
				// "wap" is tested first, so an extra-info string containing both "wap" and "net"
				// counts as 1.
				if (lower.indexOf("wap") != -1) {
					networkType = 1;
				} else if (lower.indexOf("net") != -1) {
					networkType = 0;
				} else {
					//读取apn的信息
					try {
						final Uri apn = Uri.parse(apnUri);
						final Cursor cursor=context.getContentResolver().query(apn, null, null, null, null);
						if(cursor!=null&&cursor.moveToNext()){
							final int index=cursor.getColumnIndex("apn");
							final int proxyIndex=cursor.getColumnIndex("proxy");
							String apnName = index != -1 ? cursor.getString(index) : null;
							String proxy = proxyIndex != -1 ? cursor.getString(proxyIndex) : null;
							if (apnName != null) {
								apnName = apnName.toLowerCase();
								// Any proxy value counts as wap, even when the APN name also
								// contains "net".
								if (apnName.indexOf("wap") != -1 || proxy != null) {
									networkType=1;
								} else if (apnName.indexOf("net") != -1) {
									networkType=0;
								} else if (apnName.indexOf("net") == -1 && proxy == null) {
									networkType = 0;
								}
							}
						}
					}catch (Exception e) {
						// A failed provider query is only logged. The method still returns true,
						// and networkType keeps whatever value it had before.
						e.printStackTrace();
						Log.e("XXX-Alex", e.toString());
					}
				}
			}
			// True for any active, available network, whatever kind was recorded.
			return true;
		}
	}
}
