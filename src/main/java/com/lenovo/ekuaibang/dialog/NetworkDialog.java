/*
 * Tells the user the network is unavailable and offers two buttons: one closes the dialog, the
 * other opens the system wireless settings screen through the stored context.
 */
package com.lenovo.ekuaibang.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lenovo.ekuaibang.application.EKuaibangApplication;

public final class NetworkDialog implements DialogInterface.OnClickListener {
	private Context context;
	private AlertDialog dialog;

	public NetworkDialog(final Context context) {
		this.context = context;
	}

	/**
	 * Unlike ErrorDialog, this builds a new dialog on each call, first dismissing any one still
	 * showing, so at most one is on screen.
	 */
	public final void showNetworkError() {
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("\u4e50\u4eabe\u5bb6\u63d0\u793a\u60a8:");
		builder.setMessage("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc!");
		builder.setPositiveButton("\u53d6\u6d88", this);
		builder.setNeutralButton("\u8bbe\u7f6e\u7f51\u8def", this);
		this.dialog = builder.show();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			// The positive button only closes the dialog
			if (which != AlertDialog.BUTTON_POSITIVE) {
				if (which == AlertDialog.BUTTON_NEGATIVE) {
					EKuaibangApplication.exitApp();
				} else if (which == AlertDialog.BUTTON_NEUTRAL) {
					// The action string names the system wireless settings screen; if no activity
					// handles it, startActivity throws and the catch shows the error instead.
					final Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
					this.context.startActivity(intent);
				}
			}
		} catch (final Exception e) {
			new ErrorDialog(this.context).showError(e.toString());
			e.printStackTrace();
		}
	}
}
