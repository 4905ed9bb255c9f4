/*
 * Receives the result of the Weibo sign-in started from SetActivity. On completion it builds the
 * static SetActivity.accessToken. Only when that token is valid does it save the token, its
 * expires_in and an absolute expiry time in preferences, then show the settings screen as bound.
 * Cancel and both error callbacks only show a toast.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

final class WeiboLoginListener2 implements WeiboAuthListener {

	final SetActivity activity;
	
	WeiboLoginListener2(SetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "Auth cancel",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		// expires_in is in seconds, so 3600 gives now plus 3,600,000 ms. A missing or non-numeric
		// value makes Long.parseLong throw before anything is saved.
		long validity = System.currentTimeMillis() + Long.parseLong(expires_in)*1000;
				
		SetActivity.accessToken = new Oauth2AccessToken(token, expires_in);
		if (SetActivity.accessToken.isSessionValid()) {
			// 格式化过期时间（结果未使用）
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss");
			String date = formatter.format(new Date(SetActivity.accessToken
					.getExpiresTime()));

			// 保存 Token
			PreferenceUtils.putString(activity, "share_weibo_token", token);
			// ShareClickListener reads the token and this expires_in string under the same keys
			// when posting to Weibo.
			PreferenceUtils.putString(activity, "share_weibo_expires_in", expires_in);
			PreferenceUtils.putLong(activity, "share_weibo_validity", validity);
			activity.weiboButton.setBackgroundResource(R.drawable.binding);
			activity.markBound();
		}
	}

	@Override
	public final void onError(WeiboDialogError e) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}
}
