/*
 * Callback run when the map's distance selection changes. It searches again in whichever list is
 * showing, engineers or stations, using the current sort key, sort type and selected distance, and
 * then saves the tab state.
 */
package com.lenovo.ekuaibang.activity;

import com.lenovo.ekuaibang.ui.Callback;

final class EMapSelectionListener implements Callback {
	final EMapActivity activity;
	EMapSelectionListener(EMapActivity activity){
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// The radius changed: the list shown is reloaded from the start with the new radius.
		if (activity.engineerListAdapter.isListShown()) {
			// The engineer list is checked first, so it wins if both report being shown.
			activity.searchEngineers(true, activity.sortTabListener.getSortKey(), activity.sortTabListener.sortType, activity.distanceBar.getSelectedValue());
		} else if (activity.stationListAdapter.isListShown()) {
			activity.searchStations(true, activity.sortTabListener.getSortKey(), activity.sortTabListener.sortType, activity.distanceBar.getSelectedValue());
		}
		// This runs even when neither list is shown and no search was started.
		activity.tabSwitchListener.saveState();
	}

}
