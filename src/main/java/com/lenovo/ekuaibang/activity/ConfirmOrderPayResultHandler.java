/*
 * Turns a payment result string in msg.obj into UI feedback for ConfirmOrderActivity. For what 1
 * it first closes the shared pay dialog. If PayResult reports code 1, it shows an alert and stops
 * there. Otherwise it shows a success or not-completed toast, finishes the activity and opens
 * MainActivity with startFlag set to 100.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.pay.AlertDialogHelper;
import com.lenovo.ekuaibang.pay.PayResult;
import com.lenovo.ekuaibang.pay.PayTask;

/**
 * Handles payment results posted to ConfirmOrderActivity. Only msg.what == 1 is acted on; other
 * values are ignored.
 */
final class ConfirmOrderPayResultHandler extends Handler {
	final ConfirmOrderActivity activity;

	ConfirmOrderPayResultHandler(ConfirmOrderActivity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The outer catch keeps any exception, such as a failed cast of msg.obj, from escaping the
		// handler.
		try {
			String result = (String) msg.obj;
			// Every message is logged with the activity's toString as tag, whatever its what
			// value.
			Log.e(this.activity.toString(), result);
			switch (msg.what) {
				case 1:
					if (PayTask.payDialog != null) {
						// Nulled after dismissal so a later message does not dismiss it again.
						PayTask.payDialog.dismiss();
						PayTask.payDialog = null;
					}
					activity.toString();
					try {
						// For "resultStatus={9000};memo=..." this yields "9000". If "};memo=" is
						// absent the end index is -1, substring throws, and the catch shows the
						// raw result.
						String resultStatus = result.substring(result.indexOf("resultStatus=") + "resultStatus={".length(), result.indexOf("};memo="));
						// This check runs first; the alert leaves the activity open and skips
						// navigation.
						if (new PayResult(result).getResultCode() == 1) {
							AlertDialogHelper.show(activity, "提示", activity.getResources().getString(R.string.order_pay_hint), android.R.drawable.ic_dialog_alert);
							break;
						}
						// Only the exact status "9000" counts as success. Every other status takes
						// the not-completed branch, yet both branches finish the activity and go
						// on to MainActivity.
						if (resultStatus.equals("9000")) {
							Toast.makeText(this.activity, "支付成功！", Toast.LENGTH_SHORT).show();
							this.activity.finish();
						} else {
							Toast.makeText(this.activity, "未完成支付！", Toast.LENGTH_SHORT).show();
							this.activity.finish();
						}
						Intent intent = new Intent(activity, MainActivity.class);
						// Set before startActivity so MainActivity sees it when it starts.
						MainActivity.startFlag = 100;
						activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						AlertDialogHelper.show(activity, "提示", result, R.drawable.send_fail);
					}
					break;
				default:
					break;
			}
			// Reached after every branch, including the early break after the alert, unless an
			// exception skipped it.
			super.handleMessage(msg);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
