/*
 * Receives the reply to the Weibo status post sent by ShareClickListener. A successful reply is
 * printed to standard output, and both error callbacks have empty bodies, so nothing is shown to
 * the user.
 */
package com.lenovo.ekuaibang.activity;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class WeiboStatusListener implements RequestListener {

	final ShareActivity activity;
	
	WeiboStatusListener(ShareActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onComplete(String response) {
		System.out.println(""+response);
	}

	@Override
	public final void onError(WeiboException e) {
	}

	@Override
	public final void onIOException(IOException e) {
	}

}
