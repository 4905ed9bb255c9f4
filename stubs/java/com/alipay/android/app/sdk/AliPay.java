// Stand-in for the Alipay mobile payment SDK's AliPay (billing service): it takes no money and answers "not paid" unless a test calls setPaidForTest(true).
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * pay(orderInfo) returns the SDK's result string "resultStatus={CODE};memo={...};result={...}".
 * By default the payment is not made: CODE 6001 (the user left the cashier). Only a test's own
 * call to setPaidForTest(true) makes it answer 9000 and notify the order's notify_url, as the
 * payment service would tell the shop's server.
 */
public class AliPay {
	private static volatile boolean paid;

	/**
	 * Both arguments are ignored here, whereas the SDK's AliPay uses the activity to show its
	 * cashier screen.
	 */
	public AliPay(Activity activity, Handler handler) {
	}

	/** Test hook: the only way to make this stand-in report a payment as made. */
	public static void setPaidForTest(boolean value) {
		paid = value;
	}

	public String pay(String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={操作已经取消。};result={}";
		}
		notifyServer(orderInfo);
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	private static String field(String orderInfo, String key) {
		String marker = key + "=\"";
		int start = orderInfo.indexOf(marker);
		if (start < 0) {
			return null;
		}
		start += marker.length();
		int end = orderInfo.indexOf('"', start);
		return end < 0 ? null : orderInfo.substring(start, end);
	}

	private static void notifyServer(String orderInfo) {
		String notifyUrl = field(orderInfo, "notify_url");
		String tradeNo = field(orderInfo, "out_trade_no");
		if (notifyUrl == null || tradeNo == null) {
			return;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Only these three fields are posted, with no sign, whereas the payment service's real
			// notices are signed.
			String body = "out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")
					+ "&trade_status=TRADE_SUCCESS&total_fee="
					+ URLEncoder.encode(String.valueOf(field(orderInfo, "total_fee")), "UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			conn.getResponseCode();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
