/*
 * Receives the Weibo OAuth result for ProductShowActivity. On completion it builds the static
 * ProductShowActivity.weiboAccessToken. If that session is valid, it saves the token, the
 * expires_in string and a computed absolute expiry to preferences, then posts the share text
 * through StatusesAPI with ShareSuccessListener as the callback. Cancel, dialog errors and Weibo
 * exceptions only show a toast.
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
import com.weibo.sdk.android.api.StatusesAPI;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ShareAuthListener implements WeiboAuthListener {

    ShareAuthListener(ProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        Toast.makeText(activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        // Absolute expiry in epoch milliseconds. For example, expires_in "3600" with now at
        // 1,000,000 gives 1,000,000 + 3,600,000 = 4,600,000. A missing or non-numeric expires_in
        // throws NumberFormatException here, before anything is stored.
        long v = System.currentTimeMillis() + Long.parseLong(expires_in) * 1000l;
        ProductShowActivity.weiboAccessToken = new Oauth2AccessToken(token, expires_in);
        if (ProductShowActivity.weiboAccessToken.isSessionValid()) {
            // The token's own expiry is formatted only for the log line.
            String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(ProductShowActivity.weiboAccessToken.getExpiresTime()));
            System.out.println("认证成功: \r\n" + "expires_in: " + expires_in + "\r\n有效期：" + date);
            PreferenceUtils.putString(activity, "share_weibo_token", token);
            PreferenceUtils.putString(activity, "share_weibo_expires_in", expires_in);
            PreferenceUtils.putLong(activity, "share_weibo_validity", v);
            // 授权成功后发一条分享微博
            StatusesAPI api = new StatusesAPI(ProductShowActivity.weiboAccessToken);
            String content = activity.getString(R.string.share_weibo_content);
            // Empty strings fill the two remaining update arguments, and the result is reported to
            // ShareSuccessListener.
            api.update(content, "", "", new ShareSuccessListener(this, activity));
        }
    }

    @Override
    public final void onError(WeiboDialogError e) {
        Toast.makeText(activity.getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        Toast.makeText(activity.getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    final ProductShowActivity activity;
}
