package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.callback.StringCallback;

final class StationTextCallback implements StringCallback {
	/** The outer instance. */
    final StationDetailActivity activity;
    
    StationTextCallback(final StationDetailActivity owner) {
    	activity = owner;
    }
	
	@Override
	public final void onResult(final String result) {
		// A non-empty result becomes stationId and turns the collect button orange. On empty or
		// null, stationId keeps its previous value and only the flag and background change.
		if (!TextUtils.isEmpty(result)) {
			activity.useSerialId = true;
			activity.stationId = result;
			activity.collectButton.setBackgroundResource(R.drawable.btn_bg_orange);
		} else {
			activity.useSerialId = false;
			activity.collectButton.setBackgroundResource(R.drawable.btn_bg_disabled);
		}
	}
}
