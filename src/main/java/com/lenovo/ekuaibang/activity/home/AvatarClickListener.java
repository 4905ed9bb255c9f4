/*
 * Handles taps on UserCenterPage's avatar, choosing between the login screen and the user info
 * screen from the page's static loginState and its loaded userBean.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.activity.E_LoginActivity;
import com.lenovo.ekuaibang.activity.UserInfoActivity;

final class AvatarClickListener implements
		android.view.View.OnClickListener {

	AvatarClickListener(UserCenterPage usercenterpage) {
		owner = usercenterpage;
	}

	@Override
	public final void onClick(View view) 
	{
		if (view == owner.avatarView) 
		{
			// For states 200 or 250, the login screen gets that state as its "mark" extra.
			if (UserCenterPage.loginState == 200 || UserCenterPage.loginState == 250)
			{
				Intent intent = new Intent(owner.context,
						E_LoginActivity.class);
				intent.putExtra("mark", UserCenterPage.loginState);
				owner.context.startActivity(intent);
				return;
			}
			// With no loaded user or no order id, login opens with mark 250; otherwise the user
			// bean is passed to UserInfoActivity.
			if (owner.userBean == null || owner.userBean.getOrderId() == null)
			{
				Intent intent = new Intent(owner.context,
						E_LoginActivity.class);
				intent.putExtra("mark", 250);
				owner.context.startActivity(intent); 
			}
			else
			{
				Intent intent = new Intent(owner.context,
						UserInfoActivity.class);
				intent.putExtra("userBean", owner.userBean);
				owner.context.startActivity(intent);
			}
		}

	}

	final UserCenterPage owner;
}
