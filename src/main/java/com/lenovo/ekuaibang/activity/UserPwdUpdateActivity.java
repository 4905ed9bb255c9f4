/*
 * Password change screen. Its back and save buttons both go to one UserPwdClickListener, which is
 * built with this activity during field initialisation.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.FlagModel;

public class UserPwdUpdateActivity extends EKuaiBangBaseActivityExecute{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		backButton = (Button) this.findViewById(R.id.backButton);
		saveButton = (Button) this.findViewById(R.id.donehandler);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		// pwd_old takes the new password and pwd_new its confirmation (as UserPwdClickListener reads
		// them); pwd_current takes the old password. The strings below are set on save.
		oldPwdText = (TextView) findViewById(R.id.pwd_old);
		newPwdText = (TextView) findViewById(R.id.pwd_new);
		// titleText is looked up but not set here.
		titleText = (TextView) findViewById(R.id.page_handler_title);
		currentPwdText = (TextView) findViewById(R.id.pwd_current);
	}
	
	/**
	 * userBean and progressDialog are not assigned in this class; both start null.
	 */
	FlagModel userBean;
	ProgressDialog progressDialog;
	Button saveButton;
	Button backButton;
	TextView titleText;
	TextView oldPwdText;
	TextView newPwdText;
	TextView currentPwdText;
	String oldPwd;
	String newPwd;
	String confirmPwd;
	
	/**
	 * Created before onCreate runs, so the same listener object serves both buttons.
	 */
	View.OnClickListener clickListener = new UserPwdClickListener(UserPwdUpdateActivity.this);
}
