/*
 * Sets up the title bar of EngineersInSpecialStationActivity with a fixed title and a visible back
 * button, and finishes the activity when that button is tapped.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

 final class EngineerTitleBar implements
		android.view.View.OnClickListener {

	final  EngineersInSpecialStationActivity activity;
	private TextView titleView;
	private Button backButton;

	private EngineerTitleBar(EngineersInSpecialStationActivity engineersinspecialstationactivity)
	{
		activity = engineersinspecialstationactivity;
	}

	/**
	 * The byte is not read; this constructor only delegates to the private one.
	 */
	EngineerTitleBar(EngineersInSpecialStationActivity engineersinspecialstationactivity, byte marker)
	{
		this(engineersinspecialstationactivity);
	}

	/**
	 * Must run after the activity's layout is set, because both views come from findViewById.
	 * onClick compares the tapped view against the button stored here.
	 */
	public final void initViews()
	{
		titleView = (TextView)activity.findViewById(R.id.title);
		titleView.setText("工程师");
		backButton = (Button)activity.findViewById(R.id.back_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	public final void onClick(View view)
	{
		if (view.equals(backButton))
		{
			activity.finish();
			return;
		} 
	} 

}
