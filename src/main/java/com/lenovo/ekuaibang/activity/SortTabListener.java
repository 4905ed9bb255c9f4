package com.lenovo.ekuaibang.activity;

import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.SortOrder;
import com.lenovo.ekuaibang.ui.FocusView;

/**
 * Sort tab listener. This class controls the sort tabs action
 * - distances
 * - comments
 * - sales
 */
final class SortTabListener implements View.OnClickListener {
	final EMapActivity mapActivity;
    private FocusView currentSortTab;
    private FocusView distanceTab;
    private FocusView commentTab;
    private FocusView salesTab;
	private FocusView previousSortTab;
	private String sortKey;
    String sortType;

    /**
     * Constructor Set sort method to default, which means sorting by distance
     */
    SortTabListener(EMapActivity mapActivity) {
        this.mapActivity = mapActivity;
        
        this.sortKey = "distances";
        this.sortType = SortOrder.ASC;
    }

    /**
     * Bind tab button to the view
     */
    public final void initTabs() {
        this.distanceTab = (FocusView) mapActivity
                .findViewById(R.id.sort_distance_button);
        distanceTab.setOnClickListener(this);
        this.commentTab = (FocusView) mapActivity
                .findViewById(R.id.sort_rate_button);
        commentTab.setOnClickListener(this);
        this.salesTab = (FocusView) mapActivity
                .findViewById(R.id.sort_queue_button);
        salesTab.setOnClickListener(this);
    }
    

    /**
     * Selects the distance tab by simulating a click on it
     */
    public final void selectDefaultTab() {
    	// initTabs must run first; if the distance tab is already current, no request is made.
    	distanceTab.performClick();
    }
    
    /**
     * Get the current selected sort method
     * 
     * @return the sortKey
     */
    public final String getSortKey() {
        return sortKey;
    }


    /**
     * Triggered when user presses one of the tabs. Makes it the current tab
     * and triggers a request with the corresponding sort method
     */
    @Override
    public final void onClick(View view) {
    	
        // Re-clicking the current sort tab does nothing, so no new request is made.
        if (view.equals(currentSortTab)) return;
    	
    	previousSortTab = currentSortTab;
        currentSortTab = (FocusView) view;
        if (currentSortTab != null)
            currentSortTab.showNormal();
            
        if (previousSortTab != null)
            previousSortTab.showFocused();

    	// Distance sorts ascending; comments and sales sort descending.
    	if (currentSortTab.equals(distanceTab)) {
            sortKey = "distances";
            sortType = SortOrder.ASC;
        } else if (currentSortTab.equals(commentTab)) {
            sortKey = "comments";
            sortType = SortOrder.DESC;
        } else if (currentSortTab.equals(salesTab)) {
            sortKey = "sales";
            sortType = SortOrder.DESC;
        }

        // Only the list currently shown is reloaded, from the start.
        if (mapActivity.engineerListAdapter.isListShown()) {
            mapActivity.searchEngineers(true, mapActivity.sortTabListener.getSortKey(), sortType, mapActivity.distanceBar.getSelectedValue());
        } else if (mapActivity.stationListAdapter.isListShown()) {
        	mapActivity.searchStations(true, mapActivity.sortTabListener.getSortKey(), sortType, mapActivity.distanceBar.getSelectedValue());
        }
        
        // Stores the new sort key for the current tab, so switching tabs does not trigger a second
        // reload.
        mapActivity.tabSwitchListener.saveState();
    }
}
