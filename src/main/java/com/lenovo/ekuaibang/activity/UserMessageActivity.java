/*
 * Message settings screen. onCreate looks up the divider, icon, arrow and two row layouts into
 * package-visible fields, and sends back-button and second-row clicks to UserMessageClickListener,
 * which is built with this activity.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;

public class UserMessageActivity extends EKuaiBangBaseActivityExecute {
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageopen);
		backButton = (Button) findViewById(R.id.backButton);
		divider = findViewById(R.id.split);
		iconView = (ImageView) findViewById(R.id.icon);
		arrowView = (ImageView) findViewById(R.id.rightico);
		layoutOne = (RelativeLayout) findViewById(R.id.info_layout);
		// Only layoutTwo gets a click listener; layoutOne is only kept in a field.
		layoutTwo = (RelativeLayout) findViewById(R.id.info_layout_0);
		
		backButton.setOnClickListener(clickListener);
		layoutTwo.setOnClickListener(clickListener);
	}
	
	/**
	 * Starts false on every create and is not saved in this class when the activity is recreated.
	 */
	boolean switchState = false;
	Button backButton;
	View divider;
	ImageView iconView;
	ImageView arrowView;
	RelativeLayout layoutOne;
	RelativeLayout layoutTwo;

	View.OnClickListener clickListener = new UserMessageClickListener(
			UserMessageActivity.this);
}
