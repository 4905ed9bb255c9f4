// Stand-in for the Sina Weibo Android SDK's api.AccountAPI: ending the session is reported as done at once.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class AccountAPI {

    private final Oauth2AccessToken accessToken;

    public AccountAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** Reports the session as ended to the listener, on the caller's thread. */
    public void endSession(RequestListener listener) {
        String token = accessToken == null ? null : accessToken.getToken();
        listener.onComplete("{\"result\":true,\"access_token\":\"" + (token == null ? "" : token) + "\"}");
    }
}
