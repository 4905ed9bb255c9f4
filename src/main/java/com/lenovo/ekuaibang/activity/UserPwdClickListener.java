/*
 * Checks the password form of UserPwdUpdateActivity and starts UpdatePasswordTask only when every
 * check passes; the back button closes the screen.
 */
package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class UserPwdClickListener implements View.OnClickListener {

	final UserPwdUpdateActivity activity;

	UserPwdClickListener(UserPwdUpdateActivity paramUserPwdUpdateActivity) {
		this.activity = paramUserPwdUpdateActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == this.activity.backButton) {
			this.activity.finish();
		} else if (paramView == this.activity.saveButton) {
			// Fields are mapped as written: newPwd from oldPwdText, confirmPwd from newPwdText,
			// oldPwd from currentPwdText. The checks below use these names.
			this.activity.newPwd = this.activity.oldPwdText.getText()
					.toString();
			this.activity.confirmPwd = this.activity.newPwdText.getText()
					.toString();
			this.activity.oldPwd = this.activity.currentPwdText.getText()
					.toString();
			// Checks run in order: all three fields filled, then newPwd equal to confirmPwd, then
			// newPwd at least 6 characters long. The first check that fails shows its toast and
			// stops.
			if (!TextUtils.isEmpty(activity.oldPwd)
					&& !TextUtils.isEmpty(this.activity.newPwd)
					&& !TextUtils.isEmpty(this.activity.confirmPwd)) {
				if (activity.newPwd.equals(this.activity.confirmPwd)) {
					// A 6-character value such as "abcdef" passes, while "abcde" gets the length
					// toast.
					if (activity.newPwd.length() >= 6) {
						// 修改密码
						new UpdatePasswordTask(this.activity)
								.execute(new Void[0]);
					} else {
						Toast.makeText(this.activity, "密码长度必须超过6位！！！",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this.activity, "两次密码输入不一致，请核实！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this.activity, "请输入完整数据！", Toast.LENGTH_LONG)
						.show();
			}

		}
	}
}
