/*
 * Binds a StatePanel to the controller view group of EngineersInSpecialStationActivity and makes
 * the panel's action button start a full reload.
 */
package com.lenovo.ekuaibang.activity;

import android.view.ViewGroup;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.StatePanel;

/**
 * State panel bound to the activity's controller group. Its action reloads with
 * loadEngineers(true), unlike the footer row, which passes false.
 */
final class EngineerStatePanel extends
		StatePanel {

	final EngineersInSpecialStationActivity activity;

	private EngineerStatePanel(EngineersInSpecialStationActivity engineersinspecialstationactivity)
	{
		activity = engineersinspecialstationactivity;
		
	}

	/**
	 * The byte parameter only selects this package-visible constructor; its value is unused.
	 */
	EngineerStatePanel(EngineersInSpecialStationActivity engineersinspecialstationactivity, byte marker)
	{
		this(engineersinspecialstationactivity);
	}

	public final void hideChildren()
	{
		// Only binds the panel to the controller group; onCreate calls hide on its own after this.
		super.bind((ViewGroup)activity.findViewById(R.id.controller));
	}

	@Override
	public final void onActionClick()
	{
		// The activity ignores this call while a load is still running.
		activity.loadEngineers(true);
	}
}
