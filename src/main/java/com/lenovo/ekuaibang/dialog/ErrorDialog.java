/*
 * Shows an error message in an alert dialog with one button, building the dialog on first use and
 * keeping it for later calls.
 */
package com.lenovo.ekuaibang.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ErrorDialog implements DialogInterface.OnClickListener {
	private Context context;
	private AlertDialog dialog;

	public ErrorDialog(final Context context) {
		this.context = context;
	}

	public final void showError(final String errorMsg) {
		// Later calls only re-show the stored dialog if it is hidden, so the message stays the one
		// given on the first call.
		if (this.dialog != null) {
			if (!this.dialog.isShowing()) {
				this.dialog.show();
			}
		} else {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle("\u62b1\u6b49,\u51fa\u9519\u4e86,\u4e0d\u8fc7\u4ecd\u7136\u53ef\u4ee5\u7ee7\u7eed");
			builder.setMessage(errorMsg);
			builder.setPositiveButton("\u786e\u5b9a", this);
			this.dialog = builder.show();
		}

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
