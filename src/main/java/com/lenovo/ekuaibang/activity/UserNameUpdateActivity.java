/*
 * Nickname edit screen. Its back and save buttons share one UserNameClickListener, which is built
 * with this activity and so can reach the nickname field, the name string and the progress dialog
 * through package access.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

public class UserNameUpdateActivity extends EKuaiBangBaseActivityExecute{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_nickname);
		backButton = (Button) this.findViewById(R.id.backButton);
		saveButton = (Button) this.findViewById(R.id.donehandler);
		backButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		nameText = (TextView) findViewById(R.id.nickname);
	}
	
	ProgressDialog progressDialog;
	Button saveButton;
	Button backButton;
	TextView nameText;
	/**
	 * Not assigned in this class, so it starts null.
	 */
	String name;
	View.OnClickListener clickListener = new UserNameClickListener(UserNameUpdateActivity.this);
	
}
