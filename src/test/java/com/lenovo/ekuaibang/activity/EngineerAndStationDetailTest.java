/*
 * Drives the engineer and station detail screens under Robolectric and checks what each screen
 * shows and which screen or intent each button starts. Fixtures come from real requests:
 * engineer() logs in as the demo user and parses an engineer, and station() parses a station
 * without logging in. Screens are built from the intent the previous screen started, through the
 * shared helpers next and show. Asynchronous loads are awaited by polling a field or an adapter
 * count with waitFor. Several tests clear LongPrefs.store to log the app out before a screen
 * opens.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.*;
import static com.lenovo.ekuaibang.activity.ScreenSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.AddTypedFavoriteRequest;
import com.lenovo.ekuaibang.api.EngineerInfoRequest;
import com.lenovo.ekuaibang.api.SellerInfoRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.parser.EngineerDetailParser;
import com.lenovo.ekuaibang.parser.StationParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Engineer and station details, their favourites and actions, one place on a map, a station's engineers. */
@RunWith(RobolectricTestRunner.class)
public class EngineerAndStationDetailTest {
	/**
	 * The Robolectric application is the context for intents built here, and its shadow records
	 * the activities the screens start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test so that a login, preferences or favourites left by an earlier test do
	 * not carry over; each test logs in itself where it needs a user.
	 */
	@Before
	public void loggedOut() throws Exception {
		resetAppState();
	}

	/** A nearby engineer row opens the engineer with the products of the chosen service; a product opens it. */
	@Test
	public void engineerRowOpensDetailWithProducts() throws Exception {
		// Service type 22 is the one for which the map returns two nearby engineers, and the names
		// and counts asserted below rely on that data.
		Intent open = new Intent(app, EMapActivity.class).putExtra("key_typeProductKey", "22");
		EMapActivity map = Robolectric.buildActivity(EMapActivity.class, open).setup().get();
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		// The adapter's order is not fixed, so the row is chosen by getTelephone: index 0 if the
		// first entry holds the expected value, otherwise index 1.
		int wang = ((StoreInfo) map.engineerListAdapter.getEngineers().get(0)).getTelephone().equals("王师傅") ? 0 : 1;
		clickRow(map.engineerListAdapter.listView, wang);
		EngineerDetailActivity detail = (EngineerDetailActivity) show(next(EngineerDetailActivity.class));
		// productCount carries the service type given to the map, so it must equal the 22 put into
		// the opening intent.
		assertEquals("22", detail.productCount);
		assertEquals("BJ0101", text(detail.findViewById(R.id.codeNum)));
		waitFor(() -> detail.productAdapter.getCount() == 1);
		assertEquals("笔记本清灰保养", ((Product) detail.products.get(0)).getName());
		// The adapter holds one product, yet the click at position 1 opens it, so position 0 is
		// taken by a row ahead of the adapter's entries.
		clickRow(detail.listView, 1);
		Product product = (Product) next(ProductShowActivity.class).getSerializableExtra("product");
		// The product's getEngineerId must equal the engineer's getAddress value, which ties the
		// opened product to the engineer shown.
		assertEquals(detail.engineer.getAddress(), product.getEngineerId());
		// Without an engineer the product load finds nothing and the list stays empty.
		EngineerDetailActivity none = Robolectric.buildActivity(EngineerDetailActivity.class).setup().get();
		// The screen above was built with no intent extras, so it has no engineer, and the task is
		// run directly to reach that path.
		LoadEngineerDetailTask load = new LoadEngineerDetailTask(none);
		load.execute();
		// The test waits for the task to finish rather than for a count, because the expected
		// count is zero and would hold before the load even ran.
		waitFor(() -> load.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(0, none.productAdapter.getCount());
	}

	/** A logged-in user favourites an engineer and takes the favourite back. */
	@Test
	public void favouriteAndUnfavouriteEngineer() throws Exception {
		// engineer() logs in as the demo user to fetch the record, and newUser then switches to a
		// fresh account that has no favourites yet.
		StoreInfo engineer = engineer("e3");
		newUser();
		EngineerDetailActivity detail = open(EngineerDetailActivity.class, "engineer", engineer);
		// There are two rounds on the same button, first from not favourited (was false) to
		// favourited, then back. Each round waits for favorited to leave its old value, then
		// checks the matching toast and button background.
		for (boolean was : new boolean[] { false, true }) {
			detail.favoriteButton.performClick();
			waitFor(() -> detail.favorited != was);
			assertEquals(was ? "取消收藏成功！" : "收藏成功！", ShadowToast.getTextOfLatestToast());
			assertEquals(was ? R.drawable.collect_engineer_normal : R.drawable.collect_engineer_click, background(detail.favoriteButton));
		}
	}

	/** Logged out, favourite opens the login screen; with a remembered login the details log in and read the state. */
	@Test
	public void favouriteNeedsLogin() throws Exception {
		StoreInfo engineer = engineer("e4");
		StationInfo station = station("s3");
		// Clearing the store logs the app out, so both favourite buttons must open the login
		// screen instead of sending a request.
		LongPrefs.store = null;
		open(EngineerDetailActivity.class, "engineer", engineer).favoriteButton.performClick();
		next(E_LoginActivity.class);
		open(StationDetailActivity.class, "station", station).collectButton.performClick();
		next(E_LoginActivity.class);
		// The saved name, password and auto-login flag give the detail screens a remembered login
		// to use once the store is cleared again.
		PreferenceUtils.putString(app, "key_login_name", newUser());
		PreferenceUtils.putString(app, "key_login_pass", "secret1");
		PreferenceUtils.putBoolean(app, "key_auto_login", true);
		// The favourites are added straight through the request as the new user: e4 with type 3
		// for the engineer and s3 with type 2 for the station. The screens should then find them
		// already set.
		new AddTypedFavoriteRequest("e4", 3).execute();
		new AddTypedFavoriteRequest("s3", 2).execute();
		// The store is cleared before each screen, so each screen must log in from the saved
		// credentials on its own before it reads the favourite state.
		LongPrefs.store = null;
		EngineerDetailActivity e = open(EngineerDetailActivity.class, "engineer", engineer);
		waitFor(() -> e.favorited);
		LongPrefs.store = null;
		StationDetailActivity s = open(StationDetailActivity.class, "station", station);
		// On the station screen, useSerialId turns true once the favourite has been read, and the
		// collect button then takes the orange background.
		waitFor(() -> s.useSerialId);
		assertEquals(R.drawable.btn_bg_orange, background(s.collectButton));
		// A station screen opened without a station logs in too and then has no favourite to read.
		LongPrefs.store = null;
		// The toast count is taken first so that the wait below is for a new toast and not one
		// left over from the earlier screens.
		int toasts = ShadowToast.shownToastCount();
		Robolectric.buildActivity(StationDetailActivity.class).setup();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("亲，登录成功啦！", ShadowToast.getTextOfLatestToast());
	}

	/** The engineer's actions: search, map, introduction, call, share and the engineer's station. */
	@Test
	public void engineerActions() throws Exception {
		StoreInfo engineer = engineer("e2");
		EngineerDetailActivity d = open(EngineerDetailActivity.class, "engineer", engineer);
		d.searchButton.performClick();
		assertNotNull(next(SearchActivity.class).getSerializableExtra("engineer"));
		d.mapButton.performClick();
		assertNotNull(next(SpecialEngineer$StationMapActivity.class).getSerializableExtra("engineer"));
		d.introButton.performClick();
		assertNotNull(next(EngineerDesActivity.class).getSerializableExtra("engineer"));
		d.callButton.performClick();
		// The call button starts a dial intent rather than a screen of the app, so only its action
		// is checked.
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
		d.shareButton.performClick();
		// Share wraps its intent in a chooser, and the actual send intent with the text is the
		// chooser's EXTRA_INTENT.
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("李师傅"));
		d.stationButton.performClick();
		// The station button first loads the engineer's station, and the station screen is started
		// only once d.station is set.
		waitFor(() -> d.station != null);
		assertEquals("s1", ((StationInfo) next(StationDetailActivity.class).getSerializableExtra("station")).getId());
	}

	/** The introduction screen shows the engineer's description under its title. */
	@Test
	public void engineerIntroduction() throws Exception {
		Activity des = open(EngineerDesActivity.class, "engineer", engineer("e1"));
		assertEquals("工程师介绍", text(des.findViewById(R.id.ekuaibang_title_bar_textview_Title)));
		WebView web = (WebView) des.findViewById(R.id.engineer_webview_content);
		// The description goes into the WebView through a data load with a base URL, so the last
		// such load holds its text.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("十年电脑维修经验"));
	}

	/** A nearby station row opens the station with its name, address and the products of the chosen service. */
	@Test
	public void stationRowOpensDetailWithProducts() throws Exception {
		// Type 24 is the service for which the map returns two stations.
		Intent open = new Intent(app, EMapActivity.class).putExtra("key_typeProductKey", "24");
		EMapActivity map = Robolectric.buildActivity(EMapActivity.class, open).setup().get();
		// The screen opens on the engineers tab, and this click switches it to the stations list.
		map.findViewById(R.id.nearby_stores).performClick();
		waitFor(() -> map.stationListAdapter.getCount() == 2);
		StationInfo first = (StationInfo) map.stationListAdapter.getStations().get(0);
		clickRow(map.stationListAdapter.listView, 0);
		StationDetailActivity detail = (StationDetailActivity) show(next(StationDetailActivity.class));
		assertEquals(first.getName(), text(detail.findViewById(R.id.station_name)));
		// The station's address is expected in the view with id ror_business_hours.
		assertEquals(first.getAddress(), text(detail.findViewById(R.id.ror_business_hours)));
		waitFor(() -> detail.adapter.getCount() == 1);
		// Which product comes back depends on which station is listed first: station s1 yields the
		// tablet product, and the other station yields the phone one.
		assertTrue(((Product) detail.items.get(0)).getName().contains(first.getId().equals("s1") ? "平板" : "手机"));
		// As on the engineer screen, position 1 is the first product.
		clickRow(detail.listView, 1);
		assertNotNull(next(ProductShowActivity.class).getSerializableExtra("product"));
	}

	/** A logged-in user favourites a station and takes the favourite back. */
	@Test
	public void favouriteAndUnfavouriteStation() throws Exception {
		StationInfo station = station("s2");
		// The fresh user has no favourites, so the first click below favourites the station.
		newUser();
		StationDetailActivity d = open(StationDetailActivity.class, "station", station);
		// The loop starts only once the collect button has its disabled background, which is the
		// state it shows before the first click.
		waitFor(() -> background(d.collectButton) == R.drawable.btn_bg_disabled);
		for (boolean was : new boolean[] { false, true }) {
			d.collectButton.performClick();
			// useSerialId flips on each click, and the toast tells which way it went.
			waitFor(() -> d.useSerialId != was);
			assertEquals(was ? "取消收藏成功！" : "收藏成功！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A station without a position is geocoded; its map, engineers, search and slide open. */
	@Test
	public void stationActions() throws Exception {
		StationInfo station = station("s3");
		// With no coordinate, the screen has to geocode the station, and the wait below ends when
		// the station's latitude is filled in.
		station.setCoordinate(null);
		LongPrefs.store = null;
		StationDetailActivity d = open(StationDetailActivity.class, "station", station);
		waitFor(() -> d.station.getCoordinate().getLatitude() != null);
		d.addressLayout.performClick();
		assertNotNull(next(SpecialEngineer$StationMapActivity.class).getSerializableExtra("station"));
		d.serviceLayout.performClick();
		assertNotNull(next(EngineersInSpecialStationActivity.class).getSerializableExtra("station"));
		d.searchButton.performClick();
		assertNotNull(next(SearchActivity.class).getSerializableExtra("station"));
		// The nav button slides the content panel, which is checked through the animation set on
		// it.
		d.navButton.performClick();
		assertNotNull(d.contentPanel.getAnimation());
	}

	/** One station on a map: its marker, centred at start with its name; locate toggles to the own position. */
	@Test
	public void stationOnMapAndOwnPosition() throws Exception {
		StationInfo station = station("s1");
		// The device position is set before the map opens, so the locate button later has a
		// position to move to.
		locate(39.95, 116.35);
		SpecialEngineer$StationMapActivity m = open(SpecialEngineer$StationMapActivity.class, "station", station);
		assertEquals("中关村快修站", text(m.findViewById(R.id.title)));
		assertEquals("中关村快修站", ShadowToast.getTextOfLatestToast());
		// At start the map is centred on the station at zoom 14. The value 39983000 is the
		// latitude in microdegrees, that is 39.983 degrees.
		assertEquals(39983000, m.mapView.getMapCenter().getLatitudeE6());
		assertEquals(14, m.mapView.getZoomLevel());
		m.findViewById(R.id.button_map_locate).performClick();
		// After locate, the centre is the device's own position: 39.95 degrees times one million
		// gives 39950000.
		assertEquals(39950000, m.mapView.getMapCenter().getLatitudeE6());
		assertEquals("这是自己的位置", ShadowToast.getTextOfLatestToast());
	}

	/** A station's engineers are listed and a row opens one; a station without engineers shows the empty state. */
	@Test
	public void engineersOfStation() throws Exception {
		// Station s1 has two engineers, which is the count waited for below.
		EngineersInSpecialStationActivity a = open(EngineersInSpecialStationActivity.class, "station", station("s1"));
		waitFor(() -> a.engineerAdapter.getCount() == 2);
		ListView list = (ListView) a.findViewById(R.id.listview_enginnerinspecial);
		clickRow(list, 0);
		assertNotNull(next(EngineerDetailActivity.class).getSerializableExtra("engineer"));
		// Loading afresh empties the shown list; the list moving in its layout before the reply must not break it.
		a.loadEngineers(true);
		// Moving the list down by one pixel forces a relayout while the reload is still pending
		// and the adapter has just been emptied.
		list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom());
		waitFor(() -> a.engineerAdapter.getCount() == 2);
		// The same station record with an unknown id gives a station with no engineers, without
		// needing a second fixture.
		StationInfo nobody = station("s1");
		nobody.setId("s-none");
		EngineersInSpecialStationActivity none = open(EngineersInSpecialStationActivity.class, "station", nobody);
		// The controller view is the empty state, and it turns visible once the empty reply has
		// been handled.
		waitFor(() -> none.findViewById(R.id.controller).getVisibility() == View.VISIBLE);
		assertEquals(0, none.engineerAdapter.getCount());
	}

	/** Searching from a station finds only that station's services. */
	@Test
	public void searchInsideStation() throws Exception {
		StationDetailActivity d = open(StationDetailActivity.class, "station", station("s3"));
		d.searchButton.performClick();
		SearchActivity search = (SearchActivity) show(next(SearchActivity.class));
		((TextView) search.findViewById(R.id.search_TagView_editSearch)).setText("快修");
		search.findViewById(R.id.search_TagView_btn_startSearch).performClick();
		// searchTask is null both before and after a search, so the wait also needs a non-empty
		// adapter to be sure the search ran.
		waitFor(() -> search.searchTask == null && search.productAdapter.getCount() > 0);
		// Limiting the search to station s3 leaves exactly two matching products.
		assertEquals(2, search.productAdapter.getCount());
	}

	/**
	 * Logs in as the demo user before the request, so a caller that needs another account must log
	 * in again afterwards, as favouriteAndUnfavouriteEngineer does.
	 */
	private StoreInfo engineer(String id) throws Exception {
		loginAsDemo();
		return (StoreInfo) new EngineerDetailParser(new EngineerInfoRequest(id).execute()).parse();
	}

	/**
	 * Fetches and parses a station through the request layer without logging in, and unwraps the
	 * StationInfo from the parsed Station.
	 */
	private static StationInfo station(String id) throws Exception {
		return ((Station) new StationParser(new SellerInfoRequest(id).execute()).parse()).stationInfo;
	}
}
