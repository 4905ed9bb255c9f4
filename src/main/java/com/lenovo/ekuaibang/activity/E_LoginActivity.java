/*
 * Login screen offering account login as well as QQ and Weibo login. For QQ and Weibo, a stored
 * access token, id and expiry that are still valid start LoginTask directly with type "1" or "2".
 * Otherwise the SDK's authorization flow runs, and its listener takes over. onCreate restores the
 * saved login name, and the saved password when auto login was checked. onPause writes back
 * whatever loginName, loginPassword and the checkbox hold at that moment. Button clicks go to
 * LoginButtonListener.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

/**
 * 登录界面
 */
public class E_LoginActivity extends EKuaiBangBaseActivityExecute  {

	Button submitButton;
	Button qqLoginButton;
	Button weiboLoginButton;
	Button registerButton;
	Button forgotButton;

	EditText nameEdit;
	EditText passwordEdit;
	//自动登录按钮
	private CheckBox autoLoginCheckBox;
	/**
	 * mark stays -1 when the activity is started without extras. If extras exist but carry no
	 * "mark" key, Bundle.getInt yields 0.
	 */
	int mark = -1;
	
	// QQ登录
	Tencent qqTencent;
	// 新浪微博的登录
	Weibo weiboClient;
	
	/**
	 * Static, so the token outlives this activity instance and is shared with any code that reads
	 * it.
	 */
	public static Oauth2AccessToken weiboToken;
	// 登录方式：1 QQ，2 微博，3 本站账号（自动登录都用本站账号）
	public static int loginType = 3;
	
	String loginName;
	String loginPassword;
	
	ProgressDialog progressDialog;

	// QQ登录：本地授权仍有效时直接登录，否则重新授权
	void loginByQQ() {
		String accessToken = PreferenceUtils.getString(this, "qq_access_token", null);
		String openId = PreferenceUtils.getString(this, "qq_openid", null);
		long validity = LongPrefs.getLong(this, "qq_validity", 0L);
		// validity is an absolute expiry time in milliseconds, and 0 means nothing was saved. The
		// integer division means less than a second left counts as expired: with validity equal to
		// now plus 999, (999)/1000 is 0, so authorization runs again.
		if (accessToken != null && openId != null && validity != 0L && (validity - System.currentTimeMillis()) / 1000L > 0L) {
			new LoginTask(this, openId, accessToken, "1").execute(new Void[0]);
		} else {
			if (qqTencent == null) {
				// The SDK instance is created once per activity and reused on later clicks.
				qqTencent = Tencent.createInstance(getString(R.string.qq_app_id), this);
			}
			if (!qqTencent.isSessionValid()) {
				qqTencent.login(this, "all", new QqLoginListener(this));
			} else {
				qqTencent.logout(this);
			}
		}
	}

	// 微博登录：本地授权仍有效时直接登录，否则重新授权
	void loginByWeibo() {
		String accessToken = PreferenceUtils.getString(this, "weibo_access_token", null);
		String uid = PreferenceUtils.getString(this, "weibo_uid", null);
		long validity = LongPrefs.getLong(this, "weibo_validity", 0L);
		// Same expiry rule as QQ login, using the Weibo keys and login type "2".
		if (accessToken != null && uid != null && validity != 0L && (validity - System.currentTimeMillis()) / 1000L > 0L) {
			new LoginTask(this, uid, accessToken, "2").execute(new Void[0]);
		} else {
			if (weiboClient == null) {
				// Created once per activity; authorize runs on every click that has no valid
				// stored token.
				weiboClient = Weibo.getInstance(getString(R.string.weibo_app_key), getString(R.string.weibo_redirect_url));
			}
			weiboClient.authorize(this, new WeiboLoginListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			mark = b.getInt("mark");
		}
		submitButton = (Button) findViewById(R.id.submit_submitOrder);
		submitButton.setOnClickListener(clickListener);
		
		registerButton = (Button) findViewById(R.id.login_register);
		registerButton.setOnClickListener(clickListener);
		
		forgotButton = (Button) findViewById(R.id.login_forgot);
		forgotButton.setOnClickListener(clickListener);
		
		qqLoginButton = (Button) findViewById(R.id.QQ_login);
		qqLoginButton.setOnClickListener(clickListener);
		
		weiboLoginButton = (Button) findViewById(R.id.weibo_login);
		weiboLoginButton.setOnClickListener(clickListener);
		
		autoLoginCheckBox = (CheckBox) findViewById(R.id.login_check_auto_box);

		nameEdit = (EditText) findViewById(R.id.login_name);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		//得到首选项的设置参数：key_login_name 第二个为这个字段的默认值
		String name = PreferenceUtils.getString(this, "key_login_name", null);
		String password = PreferenceUtils.getString(this, "key_login_pass", null);
		boolean autoLogin=PreferenceUtils.getBoolean(this, "key_auto_login", false);
		//先做一下初始化
		if (null != name) nameEdit.setText(name);
		//判断自动登录是否打钩
		if(autoLogin){
			autoLoginCheckBox.setChecked(true);
			// The password field is filled only when auto login was checked and a password was
			// saved.
			if(null!=password)passwordEdit.setText(password);
		}else{
			autoLoginCheckBox.setChecked(false);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		//判断自动登录
		if (autoLoginCheckBox != null) {
			//如果登录名称不为空
			if(!TextUtils.isEmpty(loginName)){
				PreferenceUtils.putString(this, "key_login_name", loginName);
			}
			if (autoLoginCheckBox.isChecked()) {
				PreferenceUtils.putBoolean(this, "key_auto_login", true);
				if(!TextUtils.isEmpty(loginPassword)){
					PreferenceUtils.putString(this, "key_login_pass", loginPassword);
				}
			} else {
				PreferenceUtils.putBoolean(this, "key_auto_login", false);
			}
		}
	}
	//点击监听器
	View.OnClickListener clickListener = new LoginButtonListener(this);
}
