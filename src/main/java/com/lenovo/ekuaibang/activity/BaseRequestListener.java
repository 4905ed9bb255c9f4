/*
 * Weibo request callback that logs each outcome to standard output. Only on completion does it
 * call the onSuccess hook, which is empty here and which subclasses such as ShareSuccessListener
 * override.
 */
package com.lenovo.ekuaibang.activity;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

class BaseRequestListener implements RequestListener {
	final ProductShowActivity activity;
	protected void onSuccess(){ }
	BaseRequestListener(ProductShowActivity activity){
		this.activity= activity;
	}
    @Override
    public void onComplete(final String response) {
        System.out.println("onComplete:" + response);
        onSuccess();
    }

    /**
     * Errors and IO exceptions are only logged, and onSuccess is not called.
     */
    @Override
    public void onError(final WeiboException e) {
    	System.out.println("onError:" + e);
    }

    @Override
    public void onIOException(final IOException e) {
    	System.out.println("onIOException:" + e);
    }
}
