// Stand-in for the Sina Weibo Android SDK's WeiboException: an error reported by the Weibo service.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
    public WeiboException(String message) {
        super(message);
    }
}
