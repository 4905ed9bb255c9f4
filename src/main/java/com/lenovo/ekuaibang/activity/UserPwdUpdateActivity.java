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
		// Both buttons share one click listener.
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		// Only two password inputs are bound here, while three password strings are declared below
		// and none is set in onCreate.
		oldPwdText = (TextView) findViewById(R.id.pwd_old);
		newPwdText = (TextView) findViewById(R.id.pwd_new);
		titleText = (TextView) findViewById(R.id.page_handler_title);
	}
	
	FlagModel userBean;
	ProgressDialog progressDialog;
	Button saveButton;
	Button backButton;
	TextView titleText;
	TextView oldPwdText;
	TextView newPwdText;
	String oldPwd;
	String newPwd;
	String confirmPwd;
	
	View.OnClickListener clickListener = new UserPwdClickListener(UserPwdUpdateActivity.this);
}
