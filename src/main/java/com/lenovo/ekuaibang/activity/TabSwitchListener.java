/*
 * Switches between the engineer list (first tab) and the station list (second tab), showing one
 * and hiding the other. For each tab it keeps the sort key and distance value it was last shown
 * with; on a switch, a difference from the current values makes the list reload, otherwise loaded
 * rows are kept. SortTabListener calls saveState after a sort change, so the current tab's record
 * follows sorts made while it is shown. bindViews must run before selectFirstTab or any click can
 * do anything.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.FocusView;

/**
 * Tab switch between engineers and stations.
 * Also switch/request entity lists aka engineers/stations
 * 
 */
final class TabSwitchListener implements View.OnClickListener {

	/**
	 * Records the current sort key and distance value for the current tab; before any tab is
	 * chosen currentTab is null and the else branch stores them for the second tab.
	 */
	public final void saveState() {
		if (currentTab == firstTab) {
            firstTabField = mapActivity.sortTabListener.getSortKey();
            firstTabValue = mapActivity.distanceBar.getSelectedValue();
		} else {
            secondTabField = mapActivity.sortTabListener.getSortKey();
            secondTabValue = mapActivity.distanceBar.getSelectedValue();
		}
	}
	
    final EMapActivity mapActivity;
    FocusView currentTab;
    FocusView firstTab;
    FocusView secondTab;
	private FocusView previousTab;
    private String firstTabField;
	private String firstTabValue;
	private String secondTabField;
	private String secondTabValue;
    
	TabSwitchListener(EMapActivity mapActivity){
        this.mapActivity = mapActivity;
        
        // Empty strings force a reload on the first visit of each tab: the default sort key is
        // "distances", which never equals "".
        this.firstTabField = "";
        this.firstTabValue = "";
        this.secondTabField = "";
        this.secondTabValue = "";       
    }
    
	
	/**
     * Bind view clicking events on tabs
     *  
     * @see TabSwitchListener#onClick(View v)
     */
    public final void bindViews() {
        this.firstTab = (FocusView) mapActivity.findViewById(R.id.nearby_engineer);
        firstTab.setOnClickListener(this);
        
        this.secondTab = (FocusView) mapActivity.findViewById(R.id.nearby_stores);
        secondTab.setOnClickListener(this);
    }
    
    public final void selectFirstTab() {
    	// simulate clicking on first tab
        if (firstTab != null) {
        	// performClick goes through onClick below, so the first selection runs the same path
        	// as a user tap.
        	firstTab.performClick();
        }
    }
    
    /**
     * Triggered when user select and press one of the tab
     * Switches the tab highlighting and shows the matching list, reloading it
     * if address or sort key changed since it was last shown
     */
    @Override
    public final void onClick(View currentView) {
    	// Clicking the tab already selected does nothing, so there is no reload and no
    	// re-highlighting.
    	if (currentView.equals(currentTab)) {
    		return;
    	}
    	
        this.previousTab = this.currentTab;
        this.currentTab = (FocusView) currentView;
        if (currentTab != null) {
            currentTab.showNormal();
        }
        
        if (previousTab != null) {
        	previousTab.showFocused();
        }

        // Footer buttons are hidden on every switch; a search that finds nothing shows them again
        // through updateStatusText.
        mapActivity.footerButtonsController.hideButtons();
        
        if (currentTab.equals(firstTab)) {
        	boolean reload = false;
        	
        	// Example: the engineer tab was last shown sorted by distances; after a switch to
        	// comments on the station tab, returning here finds a different key and reloads.
        	if ( !firstTabValue.equals(mapActivity.distanceBar.getSelectedValue())
                    || !firstTabField.equals(mapActivity.sortTabListener.getSortKey())) {
            	reload = true;
            }
        	
        	mapActivity.engineerListAdapter.showList(reload);
        	
       	    // Puts back the engineer message that updateStatusText stored on
       	    // mapActivity.statusText.
       	    mapActivity.statusTextController.setStatus(mapActivity.statusText);
       	    mapActivity.stationListAdapter.hideList();
            
       	    // Records the values just used, so returning with unchanged values reuses the rows
       	    // already loaded.
       	    firstTabValue = mapActivity.distanceBar.getSelectedValue();
       	    firstTabField = mapActivity.sortTabListener.getSortKey();
        } else if (currentTab.equals(secondTab)) {
        	boolean reload = false;
        	
        	if ( !secondTabValue.equals(mapActivity.distanceBar.getSelectedValue())
                    || !secondTabField.equals(mapActivity.sortTabListener.getSortKey())) {
            	reload = true;
            }
        	
        	mapActivity.stationListAdapter.showList(reload);
        	
   	        // The station tab restores its own message field, statusMessage, so each tab keeps its
   	        // text apart.
   	        mapActivity.statusTextController.setStatus(mapActivity.statusMessage);
   	        mapActivity.engineerListAdapter.hideList();
            
   	        secondTabValue = mapActivity.distanceBar.getSelectedValue();
   	        secondTabField = mapActivity.sortTabListener.getSortKey();
        }
        
    }
}
