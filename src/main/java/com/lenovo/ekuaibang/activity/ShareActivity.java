/*
 * Share screen that creates a WeChat API client from the app id string resource and hands this
 * activity and its launching intent to the share button's listener.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享页面
 */
public class ShareActivity extends Activity {
	/**分享信息*/
	TextView shareText;
	IWXAPI wxApi=null;
	
	/** 在前缀后追加当前时间戳，前缀为null时只返回时间戳 */
	static String appendTimestamp(String prefix){
		// A null prefix gives the bare millisecond time, for example "1000". A prefix "img" at the
		// same moment gives "img1000".
		return prefix==null?String.valueOf(System.currentTimeMillis()):prefix+System.currentTimeMillis();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		wxApi=WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
		Button shareButton=(Button)findViewById(R.id.button_share_menu);
		shareText=(TextView)findViewById(R.id.text_share_content);
		Intent i=getIntent();
		shareButton.setOnClickListener(new ShareClickListener(this, i));
		
	
	}
	
}
