/*
 * Feedback screen whose back and close buttons share one FeedBackClickListener, which is created
 * with the activity's instance fields.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

/**
 * 意见反馈界面：返回和关闭按钮都关闭本界面
 */
public class FeedBackActivity extends EKuaiBangBaseActivityExecute {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(clickListener);
		closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(clickListener);
	}

	Button backButton;
	Button closeButton;
	/**
	 * Initialized with the instance, before onCreate runs, so it exists when the buttons are
	 * wired.
	 */
	View.OnClickListener clickListener = new FeedBackClickListener(FeedBackActivity.this);
}
