/*
 * Sets the title bar text of the engineer description screen and finishes that screen when its
 * back button is pressed. initViews must run after the activity's layout is set, since it looks up
 * the title and back button by id and registers this listener on the button.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

final class EngineerDesClickListener implements android.view.View.OnClickListener
{

	private EngineerDesClickListener(EngineerDesActivity engineerdesactivity)
	{
		super();
		activity = engineerdesactivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	EngineerDesClickListener(EngineerDesActivity engineerdesactivity, byte byte0)
	{
		this(engineerdesactivity);
	}

	public void initViews()
	{
		titleView = (TextView) activity.findViewById(R.id.ekuaibang_title_bar_textview_Title);
		titleView.setText("\u5DE5\u7A0B\u5E08\u4ECB\u7ECD");
		backButton = (Button) activity.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	public void onClick(View view)
	{
		if (view.equals(backButton))
			activity.finish();
	}

	private Button backButton;
	final EngineerDesActivity activity;
	private TextView titleView;
}
