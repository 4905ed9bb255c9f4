package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.loginAsDemo;
import static com.lenovo.ekuaibang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.api.EngineerInfoRequest;
import com.lenovo.ekuaibang.api.SellerInfoRequest;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.parser.EngineerDetailParser;
import com.lenovo.ekuaibang.parser.StationParser;
import com.lenovo.ekuaibang.server.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E1: engineer and station details, their favourites and actions, one place on a map, a station's engineers. */
@RunWith(RobolectricTestRunner.class)
public class TEDetailJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		LocalServer.startIfNeeded();
		// No city chosen and no fix yet: both stay in statics between tests.
		RegionSelection.instance = null;
		RegionSelection.latitude = RegionSelection.longitude = 0;
		LongPrefs.store = null;
	}

	/** Job 10: a nearby engineer row opens the engineer with the products of the chosen service; a product opens it. */
	@Test
	public void engineerRowOpensDetailWithProducts() {
		Intent open = new Intent(app, EMapActivity.class).putExtra("key_typeProductKey", "22");
		EMapActivity map = Robolectric.buildActivity(EMapActivity.class, open).setup().get();
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		clickRow(map.engineerListAdapter.listView, 0);
		EngineerDetailActivity detail = (EngineerDetailActivity) show(next(EngineerDetailActivity.class));
		assertEquals("22", detail.productCount);
		waitFor(() -> detail.productAdapter.getCount() == 1);
		assertEquals("笔记本清灰保养", ((Product) detail.products.get(0)).getName());
		clickRow(detail.listView, 1);
		Product product = (Product) next(ProductShowActivity.class).getSerializableExtra("product");
		assertEquals(detail.engineer.getAddress(), product.getEngineerId());
	}

	/** Job 11: a logged-in user favourites an engineer and takes the favourite back. */
	@Test
	public void favouriteAndUnfavouriteEngineer() throws Exception {
		StoreInfo engineer = engineer("e3");
		EngineerDetailActivity detail = (EngineerDetailActivity) show(new Intent(app, EngineerDetailActivity.class).putExtra("engineer", engineer));
		waitFor(() -> background(detail.favoriteButton) != 0);
		for (int round = 0; round < 2; round++) {
			boolean was = detail.favorited;
			detail.favoriteButton.performClick();
			waitFor(() -> detail.favorited != was);
			assertEquals(was ? "取消收藏成功！" : "收藏成功！", ShadowToast.getTextOfLatestToast());
			assertEquals(was ? R.drawable.collect_engineer_normal : R.drawable.collect_engineer_click, background(detail.favoriteButton));
		}
	}

	/** Jobs 11+15 rule: a logged-out user who taps favourite gets the login screen (engineer and station). */
	@Test
	public void favouriteWhenLoggedOutOpensLogin() throws Exception {
		StoreInfo engineer = engineer("e1");
		StationInfo station = station("s1");
		LongPrefs.store = null;
		EngineerDetailActivity e = (EngineerDetailActivity) show(new Intent(app, EngineerDetailActivity.class).putExtra("engineer", engineer));
		e.favoriteButton.performClick();
		next(E_LoginActivity.class);
		StationDetailActivity s = (StationDetailActivity) show(new Intent(app, StationDetailActivity.class).putExtra("station", station));
		s.orderButton.performClick();
		next(E_LoginActivity.class);
	}

	/** Job 12: the engineer's actions: search, map, introduction, call, share and the engineer's station. */
	@Test
	public void engineerActions() throws Exception {
		StoreInfo engineer = engineer("e2");
		EngineerDetailActivity d = (EngineerDetailActivity) show(new Intent(app, EngineerDetailActivity.class).putExtra("engineer", engineer));
		d.searchButton.performClick();
		assertNotNull(next(SearchActivity.class).getSerializableExtra("engineer"));
		d.mapButton.performClick();
		assertNotNull(next(SpecialEngineer$StationMapActivity.class).getSerializableExtra("engineer"));
		d.introButton.performClick();
		assertNotNull(next(EngineerDesActivity.class).getSerializableExtra("engineer"));
		d.callButton.performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
		d.shareButton.performClick();
		Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("李师傅"));
		d.stationButton.performClick();
		waitFor(() -> d.station != null);
		assertEquals("s1", ((StationInfo) next(StationDetailActivity.class).getSerializableExtra("station")).getId());
	}

	/** Job 13: the introduction screen shows the engineer's description under its title. */
	@Test
	public void engineerIntroduction() throws Exception {
		Activity des = show(new Intent(app, EngineerDesActivity.class).putExtra("engineer", engineer("e1")));
		assertEquals("工程师介绍", ((TextView) des.findViewById(R.id.ekuaibang_title_bar_textview_Title)).getText().toString());
		WebView web = (WebView) des.findViewById(R.id.engineer_webview_content);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("十年电脑维修经验"));
	}

	/** Job 14: a nearby station row opens the station with its name, address and the products of the chosen service. */
	@Test
	public void stationRowOpensDetailWithProducts() {
		Intent open = new Intent(app, EMapActivity.class).putExtra("key_typeProductKey", "24");
		EMapActivity map = Robolectric.buildActivity(EMapActivity.class, open).setup().get();
		map.findViewById(R.id.nearby_stores).performClick();
		waitFor(() -> map.stationListAdapter.getCount() == 2);
		StationInfo first = (StationInfo) map.stationListAdapter.getStations().get(0);
		clickRow(map.stationListAdapter.listView, 0);
		StationDetailActivity detail = (StationDetailActivity) show(next(StationDetailActivity.class));
		assertEquals(first.getName(), ((TextView) detail.findViewById(R.id.station_name)).getText().toString());
		assertEquals(first.getAddress(), ((TextView) detail.findViewById(R.id.ror_business_hours)).getText().toString());
		waitFor(() -> detail.adapter.getCount() == 1);
		assertTrue(((Product) detail.items.get(0)).getName().contains(first.getId().equals("s1") ? "平板" : "手机"));
		clickRow(detail.listView, 1);
		assertNotNull(next(ProductShowActivity.class).getSerializableExtra("product"));
	}

	/** Job 15: a logged-in user favourites a station and takes the favourite back. */
	@Test
	public void favouriteAndUnfavouriteStation() throws Exception {
		StationInfo station = station("s2");
		loginAsDemo();
		StationDetailActivity d = (StationDetailActivity) show(new Intent(app, StationDetailActivity.class).putExtra("station", station));
		waitFor(() -> background(d.orderButton) != 0);
		for (int round = 0; round < 2; round++) {
			boolean was = d.useSerialId;
			d.orderButton.performClick();
			waitFor(() -> d.useSerialId != was);
			assertEquals(was ? "取消收藏成功！" : "收藏成功！", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Job 16 (and E2 job 14): a station without a position is geocoded; then its map, engineers, search and slide open. */
	@Test
	public void stationActions() throws Exception {
		StationInfo station = station("s3");
		station.setCoordinate(null);
		LongPrefs.store = null;
		StationDetailActivity d = (StationDetailActivity) show(new Intent(app, StationDetailActivity.class).putExtra("station", station));
		waitFor(() -> d.station.getCoordinate().getLatitude() != null);
		assertTrue(Double.valueOf(d.station.getCoordinate().getLatitude()) > 39);
		d.addressLayout.performClick();
		assertNotNull(next(SpecialEngineer$StationMapActivity.class).getSerializableExtra("station"));
		d.serviceLayout.performClick();
		assertNotNull(next(EngineersInSpecialStationActivity.class).getSerializableExtra("station"));
		d.payButton.performClick();
		assertNotNull(next(SearchActivity.class).getSerializableExtra("station"));
		d.navButton.performClick();
		assertNotNull(d.contentPanel.getAnimation());
		d.backButton.performClick();
		assertTrue(d.isFinishing());
	}

	/** Job 17: one station on a map: its marker, centred at start with its name; locate toggles to the own position. */
	@Test
	public void stationOnMapAndOwnPosition() throws Exception {
		StationInfo station = station("s1");
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.95);
		fix.setLongitude(116.35);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
		SpecialEngineer$StationMapActivity m = (SpecialEngineer$StationMapActivity) show(
				new Intent(app, SpecialEngineer$StationMapActivity.class).putExtra("station", station));
		assertEquals("中关村快修站", ((TextView) m.findViewById(R.id.title)).getText().toString());
		assertEquals("中关村快修站", ShadowToast.getTextOfLatestToast());
		assertEquals(39983000, m.mapView.getMapCenter().getLatitudeE6());
		assertEquals(14, m.mapView.getZoomLevel());
		m.findViewById(R.id.button_map_locate).performClick();
		GeoPoint center = m.mapView.getMapCenter();
		assertEquals(39950000, center.getLatitudeE6());
		assertEquals("这是自己的位置", ShadowToast.getTextOfLatestToast());
	}

	/** Job 18: a station's engineers are listed; a row opens the engineer. */
	@Test
	public void engineersOfStation() throws Exception {
		EngineersInSpecialStationActivity a = (EngineersInSpecialStationActivity) show(
				new Intent(app, EngineersInSpecialStationActivity.class).putExtra("station", station("s1")));
		waitFor(() -> a.engineerAdapter.getCount() == 2);
		clickRow((ListView) a.findViewById(R.id.listview_enginnerinspecial), 0);
		assertNotNull(next(EngineerDetailActivity.class).getSerializableExtra("engineer"));
	}

	/** Job 18 rule: a station with no engineers shows the empty state (errno 5000). */
	@Test
	public void stationWithoutEngineersShowsEmpty() throws Exception {
		StationInfo nobody = station("s1");
		nobody.setId("s-none");
		EngineersInSpecialStationActivity a = (EngineersInSpecialStationActivity) show(
				new Intent(app, EngineersInSpecialStationActivity.class).putExtra("station", nobody));
		waitFor(() -> a.findViewById(R.id.controller).getVisibility() == View.VISIBLE);
		assertEquals(0, a.engineerAdapter.getCount());
	}

	private StoreInfo engineer(String id) throws Exception {
		loginAsDemo();
		return (StoreInfo) new EngineerDetailParser(new EngineerInfoRequest(id).execute()).parse();
	}

	private static StationInfo station(String id) throws Exception {
		return ((Station) new StationParser(new SellerInfoRequest(id).execute()).parse()).stationInfo;
	}

	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static int background(View view) {
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private Activity show(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next started screen, which must be of this class. */
	private Intent next(Class<?> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
