/*
 * Receives the result of a Weibo authorization and builds an access token into the activity's
 * static weiboToken field. Only if that token reports a valid session does it save the uid, the
 * token and an absolute expiry in preferences and start a LoginTask with login type "2". Cancel
 * does nothing; dialog errors and SDK exceptions both show their message in a long toast.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboLoginListener
    implements WeiboAuthListener
{

    final E_LoginActivity activity;

    WeiboLoginListener(E_LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onComplete(Bundle bundle)
    {
        String accessToken = bundle.getString("access_token");
        String expiresIn = bundle.getString("expires_in");
        String uid = bundle.getString("uid");
        // expires_in is in seconds: 3600, for example, becomes the current time plus 3,600,000 ms.
        // It is parsed before the session check, so a missing or non-numeric value throws here.
        long validity = 1000L * Long.parseLong(expiresIn) + System.currentTimeMillis();
        // The static token is replaced even when the session turns out not to be valid.
        E_LoginActivity.weiboToken = new Oauth2AccessToken(accessToken, expiresIn);
        if(E_LoginActivity.weiboToken.isSessionValid()){
            PreferenceUtils.putString(activity, "weibo_uid", uid);
            PreferenceUtils.putString(activity, "weibo_access_token", accessToken);
            LongPrefs.putLong(activity, "weibo_validity", validity);
            Log.v("\u65B0\u6D6A\u5FAE\u535A\u6388\u6743\u8FD4\u56DE\uFF1A", "uid=" + uid);
            (new LoginTask(activity, uid, accessToken, "2")).execute(new Void[0]);
        }
    }

    @Override
    public final void onError(WeiboDialogError error)
    {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onWeiboException(WeiboException exception)
    {
        Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
