// Stand-in for the Sina Weibo Android SDK's Oauth2AccessToken: a token string with its expiry time.
package com.weibo.sdk.android;

public class Oauth2AccessToken {

    private final String token;
    private long expiresTime;

    /** expiresIn is the lifetime in seconds as text; empty, "0" or non-numeric leaves no expiry. */
    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        if (expiresIn != null && !expiresIn.equals("0")) {
            try {
                expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
            } catch (NumberFormatException e) {
                expiresTime = 0L;
            }
        }
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0
                && (expiresTime == 0L || System.currentTimeMillis() < expiresTime);
    }
}
