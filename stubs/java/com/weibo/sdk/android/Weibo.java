// Stand-in for the Sina Weibo Android SDK's Weibo client: sign-in is not rebuilt; authorize completes at once with a token, uid and expiry made here.
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {

    /** Lifetime in seconds of the tokens this stand-in hands out. */
    private static final long EXPIRES_IN = 7L * 24L * 3600L;

    private static Weibo instance;

    private final String appKey;
    private final String redirectUrl;

    private Weibo(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
        if (instance == null || !String.valueOf(appKey).equals(instance.appKey)
                || !String.valueOf(redirectUrl).equals(instance.redirectUrl)) {
            instance = new Weibo(String.valueOf(appKey), String.valueOf(redirectUrl));
        }
        return instance;
    }

    /** Completes the authorization at once through the given listener, on the caller's thread. */
    public void authorize(Activity activity, WeiboAuthListener listener) {
        // The activity is ignored, whereas the Weibo SDK shows its OAuth web dialog over it before
        // calling the listener.
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        // The same app key always signs in the same stand-in user.
        values.putString("uid", String.valueOf(1000000000L + (appKey.hashCode() & 0x7fffffffL)));
        listener.onComplete(values);
    }
}
