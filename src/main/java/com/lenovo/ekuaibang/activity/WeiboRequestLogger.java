/*
 * Request callback that prints each completed response to standard output. IO and SDK errors are
 * received and dropped without effect.
 */
package com.lenovo.ekuaibang.activity;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class WeiboRequestLogger implements RequestListener{
  
  WeiboRequestLogger(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete(String response) {
    System.out.println(""+response);
  }
  
  public void onIOException(IOException e) {

  }

  public void onError(WeiboException e) {
  }
  
  final SetActivity activity;
}
