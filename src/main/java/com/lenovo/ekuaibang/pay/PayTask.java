/*
 * Builds the order string the payment library expects and runs the payment off the UI thread, with
 * a progress dialog shown meanwhile. The dialog is stored in two static fields for the code that
 * handles the result message.
 */
package com.lenovo.ekuaibang.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

/**
 * Starts a payment with the payment service. The service's raw result string
 * ("resultStatus={CODE};memo={...};result={...}") is sent to the given handler as what == 1.
 */
public final class PayTask {
	/** Partner and seller accounts of the shop at the payment service (placeholder values). */
	public static final String PARTNER = "2088000000000000";
	public static final String SELLER = "pay@service-mall.example";
	/** Where the payment service reports a completed payment to the shop's server. */
	public static final String NOTIFY_URL = "http://api.enjoy3c.com/order/pay_notify.json";

	/** Shown while paying; the result handlers dismiss it under either name. */
	public static ProgressDialog progressDialog;
	public static ProgressDialog payDialog;

	private PayTask() {
	}

	/**
	 * @param subject what is paid for
	 * @param body    description of the order
	 * @param amount  total in yuan
	 * @param orderNo the shop's order number(s), joined by "_"
	 */
	public static void pay(String subject, String body, double amount, final Activity activity,
			final Handler handler, String orderNo) {
		final String orderInfo = buildOrderInfo(subject, body, amount, orderNo);
		// The user can cancel the dialog with back; cancelling only hides it and does not stop the
		// worker thread.
		ProgressDialog dialog = ProgressDialog.show(activity, null, "正在支付…", false, true);
		progressDialog = dialog;
		payDialog = dialog;
		// The pay call runs on its own thread so the UI thread is not held; its result string
		// reaches the handler's thread as message 1.
		new Thread() {
			@Override
			public void run() {
				String result = new AliPay(activity, handler).pay(orderInfo);
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		}.start();
	}

	static String buildOrderInfo(String subject, String body, double amount, String orderNo) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER).append('"');
		sb.append("&seller=\"").append(SELLER).append('"');
		sb.append("&out_trade_no=\"").append(orderNo).append('"');
		sb.append("&subject=\"").append(subject).append('"');
		sb.append("&body=\"").append(body == null || body.length() == 0 ? subject : body).append('"');
		// Locale.US keeps a dot as decimal separator on any device locale; 12.5 yuan becomes
		// "12.50", 3.456 becomes "3.46".
		sb.append("&total_fee=\"").append(String.format(java.util.Locale.US, "%.2f", amount)).append('"');
		sb.append("&notify_url=\"").append(NOTIFY_URL).append('"');
		return sb.toString();
	}
}
