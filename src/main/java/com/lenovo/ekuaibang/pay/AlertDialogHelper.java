/*
 * Static helper showing a one-button alert; showAlert is a second name for show.
 */
package com.lenovo.ekuaibang.pay;

import android.app.AlertDialog;
import android.content.Context;

/** Shows a payment notice: an alert with title, message, icon and an OK button. */
public final class AlertDialogHelper {
	private AlertDialogHelper() {
	}

	public static void show(Context context, String title, String message, int iconResId) {
		// The OK button has no listener, so a tap only dismisses the dialog.
		new AlertDialog.Builder(context).setIcon(iconResId).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static void showAlert(Context context, String title, String message, int iconResId) {
		show(context, title, message, iconResId);
	}
}
