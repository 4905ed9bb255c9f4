// Stand-in for the Sina Weibo Android SDK's api.StatusesAPI: a status update is reported as posted at once.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {

    private static long nextId = 1L;

    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** Reports the status as posted to the listener, on the caller's thread. */
    public void update(String content, String lat, String lon, RequestListener listener) {
        // lat, lon and the token go unused; the Weibo service would reject an expired token.
        JSONObject status = new JSONObject();
        try {
            synchronized (StatusesAPI.class) {
                status.put("id", nextId++);
            }
            status.put("text", content);
            status.put("created_at", System.currentTimeMillis());
        } catch (JSONException e) {
            // put only throws for non-finite numbers
        }
        listener.onComplete(status.toString());
    }
}
