package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

/**
 * Binds the header's back button and title for the station map screen.
 */
final class StationHeaderBinder implements View.OnClickListener {
	/** The outer instance. */
    final SpecialEngineer$StationMapActivity activity;
    
    /** The back button. */
	private Button backButton;
	
	/** The title view. */
	private TextView titleView;
	
	StationHeaderBinder(final SpecialEngineer$StationMapActivity owner) {
		activity = owner;
	}
	
	/**
	 * 准备头部视图绑定。
	 */
	public final void setupViews() {
		titleView = (TextView)activity.findViewById(R.id.title);
		backButton = (Button)activity.findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		// The engineer takes precedence over the station; if neither is set, the title is set to
		// null.
		String name = null;
		if (activity.engineer != null) {
			name = activity.engineer.getTelephone();
		} else if (activity.station != null) {
			name = activity.station.getName();
		}

		// activity.headerBinder is this binder, so the title goes to the titleView found above.
		activity.headerBinder.titleView.setText(name);
	}
	
	/**
	 * 单击返回。
	 */
	@Override
	public final void onClick(final View view) {
		// Only the back button bound in setupViews is handled; View.equals compares identity.
		if (view.equals(backButton)) {
			activity.finish();
		}
	}
}
