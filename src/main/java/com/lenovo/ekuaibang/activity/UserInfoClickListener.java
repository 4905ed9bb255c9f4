/*
 * Dispatches clicks on UserInfoActivity by comparing the clicked view with the activity's fields.
 * Back closes the screen, and the name, password and message rows open their own screens. Logout
 * clears session state, and the avatar button opens an image picker with crop extras. Views are
 * compared by identity, so a view that is none of these fields does nothing.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.util.PreferenceUtils;

final class UserInfoClickListener implements View.OnClickListener {

	final UserInfoActivity activity;

	UserInfoClickListener(UserInfoActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = null;
		if (paramView == this.activity.backButton) {
			this.activity.finish();

		} else if (paramView == this.activity.nameLayout) {
			localIntent = new Intent(this.activity,
					UserNameUpdateActivity.class);
			this.activity.startActivity(localIntent);

		} else if (paramView == this.activity.passwordLayout) {
			// Only loginType 3 may open the password screen; any other type gets an alert dialog
			// instead.
			if (E_LoginActivity.loginType == 3) {
				localIntent = new Intent(this.activity,
						UserPwdUpdateActivity.class);
				this.activity.startActivity(localIntent);
			} else {
				DialogUtil.showAlertDialog(this.activity,
						"第三方登录不能修改密码！", "确定");
			}

		} else if (paramView == this.activity.messageLayout) {
			localIntent = new Intent(this.activity, UserMessageActivity.class);
			this.activity.startActivity(localIntent);

		} else if (paramView == this.activity.logoutLayout) {
			// 退出登录
			LongPrefs.store = null;
			// finish() does not end this method, so the stored keys below are still cleared after
			// the screen is told to close.
			UserCenterPage.loginState = 200;
			UserInfoActivity.nickname = null;
			this.activity.finish();
			// For login type 2 or 1, the stored id and token strings are set to null and the
			// validity is written as 0L.
			if (E_LoginActivity.loginType == 2) {
				PreferenceUtils.putString(this.activity,
						"weibo_uid", null);
				PreferenceUtils.putString(this.activity,
						"weibo_access_token", null);
				LongPrefs.putLong(this.activity,
						"weibo_validity", 0L);
			} else if (E_LoginActivity.loginType == 1) {
				PreferenceUtils.putString(this.activity,
						"qq_openid", null);
				PreferenceUtils.putString(this.activity,
						"qq_access_token", null);
				LongPrefs.putLong(this.activity,
						"qq_validity", 0L);
			}

		} else if (paramView == this.activity.avatarButton) {
			localIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			localIntent.setType("image/*");
			// These extras ask for a square 1:1 crop of 160 by 160 returned inline as data; the
			// result arrives in the activity's onActivityResult with request code 10001.
			localIntent.putExtra("crop", "true");
			localIntent.putExtra("aspectX", 1);
			localIntent.putExtra("aspectY", 1);
			localIntent.putExtra("outputX", 160);
			localIntent.putExtra("outputY", 160);
			localIntent.putExtra("return-data", true);
			this.activity.startActivityForResult(localIntent, 10001);

		}
	}
}
