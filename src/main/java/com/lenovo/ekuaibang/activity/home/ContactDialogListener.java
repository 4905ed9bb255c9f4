/*
 * Handles the two choices of the settings contact dialog. Choice 0 calls the service number from
 * the owner's context, choice 1 opens a mail composer addressed to the service email, and any
 * other index does nothing.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lenovo.ekuaibang.R;

final class ContactDialogListener implements DialogInterface.OnClickListener {

	final SettingsPage owner;

	ContactDialogListener(SettingsPage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 想打电话
			Intent dialIntent = new Intent();
			// ACTION_CALL places the call at once instead of opening the dialer with the number
			// filled in.
			dialIntent.setAction(Intent.ACTION_CALL); 
			dialIntent.setData(Uri.parse("tel:"+owner.context.getString(R.string.serviceNO)));
			owner.context.startActivity(dialIntent);
		} else if (which == 1) {//邮箱
			// 想发邮件
			Uri uri = Uri.parse("mailto:" + owner.context.getString(R.string.emailNO));
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			owner.context.startActivity(intent);
		}
	}

}
