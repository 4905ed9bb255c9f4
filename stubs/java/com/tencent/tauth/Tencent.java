// Stand-in for the Tencent QQ Connect SDK's Tencent client: sign-in is not rebuilt; login completes at once with a token, openid and expiry made here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {

    /** Lifetime in seconds of the tokens this stand-in hands out. */
    private static final long EXPIRES_IN = 90L * 24L * 3600L;

    private final String appId;
    private String accessToken;
    private long expiresTime;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(String.valueOf(appId));
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresTime;
    }

    /** Completes the login at once through the given listener, on the caller's thread. */
    public int login(Activity activity, String scope, IUiListener listener) {
        // The activity and scope are ignored, whereas the QQ SDK opens its sign-in screen from the
        // activity and asks the user to grant the scope.
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        expiresTime = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        JSONObject values = new JSONObject();
        try {
            values.put("ret", 0);
            values.put("access_token", accessToken);
            // The same app id always signs in the same stand-in user.
            values.put("openid", String.format(Locale.US, "%032X", (long) appId.hashCode() & 0xffffffffL));
            values.put("expires_in", String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
            return -1;
        }
        listener.onComplete(values);
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresTime = 0L;
    }
}
