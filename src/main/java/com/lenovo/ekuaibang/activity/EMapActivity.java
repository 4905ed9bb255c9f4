/*
 * Map screen that searches for engineers and for stations. It extends the Baidu map MapActivity
 * instead of the app's base activity, so it registers, unregisters and marks itself current with
 * EKuaiBangBaseActivityExecute explicitly. onCreate creates the controllers one by one, each
 * binding its own views, while the first tab selection waits for onAttachedToWindow. At most one
 * engineer search task and one station search task exist at a time; a task's slot is freed by
 * onSearchFinished or onStationSearchFinished. Location updates run only between onResume and
 * onPause.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.mapapi.MapActivity;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.ui.DistanceBar;

/**
 * 地图主界面
 */
public class EMapActivity extends MapActivity {

	private SearchHeaderController searchHeaderController;
	ProductTypeLoader productTypeLoader;
	AsyncImageLoader imageLoader;
	private BannerFlipperController bannerFlipperController;
	TabSwitchListener tabSwitchListener;
	SortTabListener sortTabListener;
	MapViewController mapViewController;
	FooterButtonsController footerButtonsController;
	StatusTextController statusTextController;

	DistanceBar distanceBar;

	EngineerListAdapter engineerListAdapter;
	StationListAdapter stationListAdapter;
	
	private Handler handler;

	private boolean initialized;
	
	String startPoint;
	String endPoint;
	EngineerSearchTask engineerSearchTask;
	StationSearchTask stationSearchTask;
	/** Status line of the engineer list and of the station list, shown again when a tab is selected. */
	String statusText;
	String statusMessage;

	/** Lets the next engineer search start. */
	final synchronized void onSearchFinished() {
		// This must run when an engineer search ends. Otherwise engineerSearchTask stays set and
		// every later searchEngineers call is ignored.
		engineerSearchTask = null;
	}

	/** Lets the next station search start. */
	final synchronized void onStationSearchFinished() {
		stationSearchTask = null;
	}

	public final void searchEngineers(boolean clear, String sortKey, String sortType, String distance) {
		synchronized (this) {
			// A request made while a search is still running is dropped, not queued. Its clear
			// flag, sort key, sort type and distance are lost, for example when the user changes
			// the distance twice in quick succession.
			if (engineerSearchTask == null) {
				engineerSearchTask = new EngineerSearchTask(this, clear, sortKey, sortType, distance);
				engineerSearchTask.execute(new Void[0]);
			}
		}
	}

	public final void searchStations(boolean clear, String sortKey, String sortType, String distance) {
		synchronized (this) {
			// Same one-at-a-time rule as engineer searches, on a separate slot, so an engineer
			// search and a station search can run together.
			if (stationSearchTask == null) {
				stationSearchTask = new StationSearchTask(this, clear, sortKey, sortType, distance);
				stationSearchTask.execute(new Void[0]);
			}
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// The map never shows a route, as far as the map activity is concerned.
		return false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onAttachedToWindow can run again when the window is re-attached. The flag makes the
		// default sort tab and first tab selection happen only once, after every controller from
		// onCreate exists.
		if (!initialized) {
			initialized = true;
			sortTabListener.selectDefaultTab();
			tabSwitchListener.selectFirstTab();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EKuaiBangBaseActivityExecute.register(this);
		setContentView(R.layout.activity_station_search);
		handler = new Handler();
		searchHeaderController = new SearchHeaderController(this, (byte) 0);
		searchHeaderController.bindViews();
		imageLoader = new AsyncImageLoader();
		productTypeLoader = new ProductTypeLoader(this);
		productTypeLoader.loadFromIntent();
		mapViewController = new MapViewController(this);
		mapViewController.initMapViews();
		bannerFlipperController = new BannerFlipperController(this, (byte) 0);
		bannerFlipperController.bindViews();
		tabSwitchListener = new TabSwitchListener(this);
		tabSwitchListener.bindViews();
		sortTabListener = new SortTabListener(this);
		sortTabListener.initTabs();
		distanceBar = (DistanceBar) findViewById(R.id.station_distanceBar);
		distanceBar.setOnDistanceChangeListener(new EMapSelectionListener(this));
		engineerListAdapter = new EngineerListAdapter(this);
		engineerListAdapter.setUpList();
		stationListAdapter = new StationListAdapter(this);
		stationListAdapter.setupListView();
		// Only the station list is hidden at start-up.
		stationListAdapter.hideList();
		footerButtonsController = new FooterButtonsController(this, (byte) 0);
		footerButtonsController.bindViews();
		statusTextController = new StatusTextController(this, (byte) 0);
		statusTextController.bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EKuaiBangBaseActivityExecute.unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates are stopped whenever the screen leaves the foreground, and restarted in
		// onResume.
		if (mapViewController != null) {
			mapViewController.stopLocationUpdates();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapViewController != null) {
			mapViewController.startLocationUpdates();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Marked as current on every start, including when returning from another screen, not just
		// on creation.
		EKuaiBangBaseActivityExecute.setCurrentActivity(this);
	}

}
