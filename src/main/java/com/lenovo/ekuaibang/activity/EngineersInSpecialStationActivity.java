/*
 * Lists the engineers of the station passed in the intent. onCreate builds the title bar, adapter
 * and state panel, then starts the first page load. NearbyEngineersTask does the loading, and
 * loadTask stays set until finishLoading runs; until then every loadEngineers call is ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.StationInfo;

/**
 * 服务站的工程师: the engineers of one station, page by page (NearbyEngineersTask).
 */
public class EngineersInSpecialStationActivity extends EKuaiBangBaseActivityExecute {
	StationInfo station;
	StationEngineerListAdapter engineerAdapter;
	EngineerStatePanel statePanel;
	AsyncImageLoader imageLoader;
	private EngineerTitleBar titleBar;
	private NearbyEngineersTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engineers_in_station);
		station = (StationInfo) getIntent().getSerializableExtra("station");
		titleBar = new EngineerTitleBar(this, (byte) 0);
		titleBar.initViews();
		imageLoader = new AsyncImageLoader();
		engineerAdapter = new StationEngineerListAdapter(this, this);
		engineerAdapter.initListView();
		statePanel = new EngineerStatePanel(this, (byte) 0);
		// The panel is bound to the controller group first, then hidden until a state is shown.
		statePanel.hideChildren();
		statePanel.hide();
		// Without a station there is nobody to list.
		if (station == null) {
			statePanel.showEmpty();
			return;
		}
		loadEngineers(true);
	}

	/**
	 * Loads the next page, or the first one again when clear is true; one request at a time.
	 */
	final synchronized void loadEngineers(boolean clear) {
		// A null station also blocks loading, as a second guard beside the early return in
		// onCreate.
		if (loadTask == null && station != null) {
			loadTask = new NearbyEngineersTask(this, clear);
			loadTask.execute(new Void[0]);
		}
	}

	/** The request has ended: the next one may start. */
	final synchronized void finishLoading() {
		loadTask = null;
	}
}
