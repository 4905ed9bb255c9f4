/*
 * Handles the back and save buttons of UserNameUpdateActivity; save reads the text box into
 * activity.name and starts UpdateUserNameTask unless the name is empty.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;

final class UserNameClickListener implements View.OnClickListener {

	final UserNameUpdateActivity activity;

	UserNameClickListener(UserNameUpdateActivity paramUserNameUpdateActivity) {
		this.activity = paramUserNameUpdateActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == this.activity.backButton) {
			this.activity.finish();
		} else if (paramView == this.activity.saveButton) {
			this.activity.name = this.activity.nameText.getText().toString();
			// An empty name starts nothing and shows no message.
			if (!TextUtils.isEmpty(activity.name)) {
				new UpdateUserNameTask(this.activity).execute(new Void[0]);
			}
		}
	}
}
