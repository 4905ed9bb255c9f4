// Stand-in for the Sina Weibo Android SDK's WeiboDialogError: an error raised by the authorization dialog.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
    public WeiboDialogError(String message) {
        super(message);
    }
}
