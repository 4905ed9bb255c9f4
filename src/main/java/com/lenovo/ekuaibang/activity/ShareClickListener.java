/*
 * Shares the text typed in ShareActivity and picks the target by the action of the intent this
 * listener was built with. For the Weibo action it posts the text as a status, using the token and
 * expiry that WeiboLoginListener2 saved in preferences, and WeiboStatusListener receives the
 * reply. For the WeChat action it sends the text as a chat message and closes the screen.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

final class ShareClickListener implements View.OnClickListener {

	private final Intent intent;
	
	final ShareActivity activity;
	
	ShareClickListener(ShareActivity activity, Intent i) {
		this.activity = activity;
		intent = i;
	}

	@Override
	public final void onClick(final View v) {

		// The intent must carry an action, because getAction() is dereferenced directly.
		if (intent.getAction().equals("com.lenovo.ekuaibang.activity.weiboShare")) {
			// Empty strings are the defaults when no Weibo login has been saved.
			String accessToken = PreferenceUtils.getString(activity, "share_weibo_token", "");
			String expiresInString = PreferenceUtils.getString(activity, "share_weibo_expires_in", "");
			
			Oauth2AccessToken token = new Oauth2AccessToken(accessToken, expiresInString);
			
			StatusesAPI statusesAPI = new StatusesAPI(token);
			statusesAPI.update(activity.shareText.getText().toString(), "", "", new WeiboStatusListener(activity));
			
		}

		if (intent.getAction().equals("com.lenovo.ekuaibang.activity.weixinShare")) {

			activity.wxApi.registerApp(activity.getString(R.string.wechat_app_id));

			WXTextObject textObj = new WXTextObject();
			textObj.text = activity.shareText.getText().toString();

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = activity.shareText.getText().toString();

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id comes from ShareActivity.appendTimestamp with the prefix text.
			req.transaction = ShareActivity.appendTimestamp("text");
			req.message = msg;
			// 发送到会话
			req.scene = SendMessageToWX.Req.WXSceneSession;

			activity.wxApi.sendReq(req);


			activity.finish();
		}
	}
}
