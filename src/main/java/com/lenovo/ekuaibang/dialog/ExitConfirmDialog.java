/*
 * Asks the user to confirm leaving the app; the positive button calls EKuaibangApplication.exitApp
 * and the negative one only closes the dialog.
 */
package com.lenovo.ekuaibang.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lenovo.ekuaibang.application.EKuaibangApplication;

public final class ExitConfirmDialog implements DialogInterface.OnClickListener {
	public AlertDialog dialog;

	/**
	 * The dialog is built once with the first context passed in; later calls reuse it and ignore
	 * their context argument.
	 */
	public final void show(final Context context) {
		if (this.dialog != null) {
			if (!this.dialog.isShowing()) {
				this.dialog.show();
			}
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("\u4e50\u4eabe\u5bb6\u63d0\u793a\u60a8:");
			builder.setMessage("\u786e\u5b9a\u8981\u9000\u51faenjoy3C\u5417");
			builder.setPositiveButton("\u786e\u5b9a", this);
			builder.setNegativeButton("\u53d6\u6d88", this);
			this.dialog = builder.show();
		}

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == AlertDialog.BUTTON_POSITIVE) {
			EKuaibangApplication.exitApp();
		}
	}
}
