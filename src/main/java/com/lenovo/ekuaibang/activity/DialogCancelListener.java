/*
 * Click handler for a dialog button that closes the dialog, if one was given, and then starts the
 * activity's WeChat share through shareToWeChat.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener{
	final ProductShowActivity activity;
	private final Dialog dialog;
	DialogCancelListener( ProductShowActivity activity, Dialog dialog ) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View view ){
		if ( dialog != null ) {
			dialog.dismiss();
		}
		activity.shareToWeChat();
	}
}
