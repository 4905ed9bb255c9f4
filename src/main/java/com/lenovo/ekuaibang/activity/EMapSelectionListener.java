package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.image.LocationStore;
import com.lenovo.ekuaibang.ui.Callback;

final class EMapSelectionListener implements Callback {
	final EMapActivity activity;
	EMapSelectionListener(EMapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// Driving wins when both options are set. If neither is set, no route starts, but the
		// popup is still dismissed.
		if (activity.driveOption.isOptionChecked()) {
			activity.startDriveRoute(true, activity.startMarker.getPosition(), LocationStore.city, activity.endMarker.getPoint());
		} else if (activity.walkOption.isOptionSelected()) {
			activity.startWalkRoute(true, activity.startMarker.getPosition(), LocationStore.city, activity.endMarker.getPoint());
		}
		activity.routePopup.dismissPopup();
	}

}
