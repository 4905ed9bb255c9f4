/*
 * Receives the result of a QQ authorization. On success it stores the openid, the access token and
 * an absolute expiry time in preferences, then starts a LoginTask with the openid, the token and
 * login type "1". Cancel does nothing, and an error shows the SDK's message in a long toast.
 */
package com.lenovo.ekuaibang.activity;

import android.util.Log;
import android.widget.Toast;

import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener
    implements IUiListener
{

    final E_LoginActivity activity;

    QqLoginListener(E_LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onComplete(JSONObject json)
    {
        try
        {
            String accessToken = json.getString("access_token");
            String openId = json.getString("openid");
            // expires_in is in seconds: multiplying by 1000 and adding the current time gives an
            // absolute expiry in milliseconds. For example, 7200 becomes now plus 7,200,000 ms.
            long validity = 1000L * Long.parseLong(json.getString("expires_in")) + System.currentTimeMillis();
            PreferenceUtils.putString(activity, "qq_openid", openId);
            PreferenceUtils.putString(activity, "qq_access_token", accessToken);
            LongPrefs.putLong(activity, "qq_validity", validity);
            Log.v("\u817E\u8BAFQQ\u6388\u6743\u8FD4\u56DE\uFF1A", "openid=" + openId);
            (new LoginTask(activity, openId, accessToken, "1")).execute(new Void[0]);
            return;
        }
        catch(JSONException exception)
        {
            // Every getString runs before anything is stored, so a missing key stores nothing and
            // starts no login.
            exception.printStackTrace();
        }
    }

    @Override
    public final void onError(UiError error)
    {
        Toast.makeText(activity, error.errorMessage, Toast.LENGTH_LONG).show();
    }
}
