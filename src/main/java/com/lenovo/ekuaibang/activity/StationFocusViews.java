/*
 * Hides the two focus views of the station map screen. hideFocusViews looks both views up on every
 * call. The activity's content view must contain focusView1 and focusView2, or findViewById
 * returns null and setVisibility throws NullPointerException.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.FocusView;

final class StationFocusViews {
	/** The outer instance. */
    final SpecialEngineer$StationMapActivity activity;
    
    /** The focus view one. */
	private FocusView focusViewOne;
	
	/** The focus view two. */
	private FocusView focusViewTwo;
	
	StationFocusViews(final SpecialEngineer$StationMapActivity owner) {
		activity = owner;
	}
	
	/**
	 * 隐藏焦点视图。
	 */
	public final void hideFocusViews() {
		focusViewOne = (FocusView)activity.findViewById(R.id.focusView1);
		focusViewOne.setVisibility(View.GONE);
		focusViewTwo = (FocusView)activity.findViewById(R.id.focusView2);
		focusViewTwo.setVisibility(View.GONE);
	}
}
