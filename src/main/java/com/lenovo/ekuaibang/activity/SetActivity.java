/*
 * Settings screen that tracks whether a Weibo account is bound for sharing, keeping the token, its
 * expiry and a validity time in preferences. onCreate sets the bound flag and colours the Weibo
 * button green only when a stored token has a validity time still in the future, and red
 * otherwise. toggleBinding either clears the stored values, posts a revoke request and ends the
 * session, or starts Weibo authorization with a WeiboLoginListener2. markBound only sets the flag,
 * so the button colour and stored values are left to its caller.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.ui.SlipButton;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.lenovo.httpsecurity.SecurityCommunication;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.AccountAPI;

import java.util.HashMap;

/**设置界面
 */
public class SetActivity extends EKuaiBangBaseActivityExecute {
	private SlipButton slipButton;
	RelativeLayout weiboLayout;
	Button weiboButton,actionButton;
	ProgressDialog progressDialog;	
	/**
	 * True while a stored token is still valid; it decides which branch toggleBinding takes.
	 */
	boolean bound=false;
	private Weibo weibo;
	static  Oauth2AccessToken accessToken = null;
	private static String revokeUrl="https://api.weibo.com/oauth2/revokeoauth2";

	
	final void toggleBinding(){
		if(bound){
			// Token and expiry are read before the preference entries are cleared below, because
			// the revoke request and the AccountAPI call still need them.
			String token=PreferenceUtils.getString(this,"share_weibo_token", null);
			String expires_in=PreferenceUtils.getString(this,"share_weibo_expires_in","");

			PreferenceUtils.putString(this,"share_weibo_token", null);
			PreferenceUtils.putString(this,"share_weibo_expires_in", null);
			// A validity of 0 is what onCreate reads as no binding, even if a token were present.
			PreferenceUtils.putLong(this,"share_weibo_validity", 0);
			weiboButton.setBackgroundResource(R.drawable.red_button);
			bound=false;
			
			Oauth2AccessToken accessToken=new Oauth2AccessToken(token,expires_in);
			HashMap<String,String> postParams = new HashMap<String, String>();
			postParams.put("access_token", token);
			// Any failure of the revoke post is printed and swallowed, so the local unbind and the
			// session end still go ahead.
			try{
				String response = SecurityCommunication.post(revokeUrl, postParams, null);
				System.out.println(""+response);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		    AccountAPI api=new AccountAPI(accessToken);
			api.endSession(new WeiboRequestLogger(this));
			
			weiboButton.setBackgroundResource(R.drawable.red_button);
			bound=false;
			
			Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
		}
		else{
			// The Weibo instance is created once from the app key and redirect URL string
			// resources and is reused for later bindings.
			if (weibo==null) {
				weibo=Weibo.getInstance(getString(R.string.weibo_app_key), getString(R.string.weibo_redirect_url));
			}
			
			weibo.authorize(this, new WeiboLoginListener2(this));
		}
		
	}
	
	/** 标记为已绑定 */
	void markBound(){
		bound=true;
	}
	
	View.OnClickListener clickListener=new SetActivityClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EKuaiBangBaseActivityExecute.register(this);//注册

		setContentView(R.layout.set_activity);
		weiboButton=(Button)findViewById(R.id.set_button_weibo);
		weiboButton.setOnClickListener(clickListener);
		
		actionButton=(Button)findViewById(R.id.button_menu_back);
		actionButton.setOnClickListener(clickListener);
		
		slipButton=(SlipButton)findViewById(R.id.slipBtn_image);
		slipButton.loadBitmaps();
		weiboLayout=(RelativeLayout)findViewById(R.id.wiro);
		weiboLayout.setOnClickListener(clickListener);
	
		String token=PreferenceUtils.getString(this, "share_weibo_token", null);
		long time=PreferenceUtils.getLong(this,"share_weibo_validity",0);
		if(token!=null&&time!=0){
			// The remaining time is divided down to whole seconds. A validity 5,000 ms ahead gives
			// 5 and counts as bound, while 500 ms ahead truncates to 0 and counts as unbound.
			long days=time-System.currentTimeMillis();
			days=days/1000;
			if(days>0){
				weiboButton.setBackgroundResource(R.drawable.green_button);
				bound=true;
			}
			else{
				weiboButton.setBackgroundResource(R.drawable.red_button);
				bound=false;
			}
		}
		else{
			weiboButton.setBackgroundResource(R.drawable.red_button);
			bound=false;
		}
	}
	
	 
}
