/*
 * Exercises the map screen that lists nearby engineers and service stations for one service type.
 * It covers the two list tabs with their paging footers, the sort and radius controls, the switch
 * to a map with markers and popups, the own-position marker, and the no-result path. Each test
 * opens the screen through open with a service type. It then polls engineerSearchTask or
 * stationSearchTask, which are null while no search runs, together with adapter counts until the
 * load settles. Positions are set with locate, and idle drains the main looper so that flips, map
 * moves and overlays are applied before each assertion.
 */
package com.lenovo.ekuaibang.activity;

import static com.lenovo.ekuaibang.TestSupport.*;
import static com.lenovo.ekuaibang.activity.ScreenSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.baidu.mapapi.GeoPoint;
import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.model.StoreInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The nearby engineers and stations screen (EMapActivity): lists, sorting, radius, map and markers. */
@RunWith(RobolectricTestRunner.class)
public class NearbyListsAndMapTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test so that the position, login and preferences of an earlier test do not
	 * carry over.
	 */
	@Before
	public void server() throws Exception {
		resetAppState();
	}

	/** The home grid's first service opens the nearby screen, which lists its engineers. */
	@Test
	public void homeServiceOpensNearbyEngineers() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((GridView) main.findViewById(R.id.menu_grid)).performItemClick(null, 0, 0);
		// Position 0 of the home grid is the first service, and the click starts the nearby
		// screen, which is built from that intent.
		EMapActivity map = (EMapActivity) show(next(EMapActivity.class));
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		assertEquals("电脑服务", text(map.findViewById(R.id.EMapActivity_TextView_title)));
		// The header counts the loaded engineers, so it reads two here.
		assertEquals("您附近有2名工程师", text(map.findViewById(R.id.EMapActivity_textview_list_top_result)));
	}

	/** Each list's "more" footer appends the next page; rows show their fields; going back to engineers keeps their list. */
	@Test
	public void stationTabListsStationsAndEngineerTabKeepsItsList() throws Exception {
		// Near this position there are more than ten engineers and stations. The counts below show
		// that a page holds ten rows and that the second page adds one more.
		locate(31.195, 121.434);
		EMapActivity map = open("23");
		// Requiring the task to be null as well as the count keeps the wait from ending on a count
		// taken before the search ran.
		waitFor(() -> map.engineerSearchTask == null && map.engineerListAdapter.getCount() == 10);
		assertEquals("已服务150次", text(row(map.engineerListAdapter.listView, 0).findViewById(R.id.engineer_list_detail)));
		more(map.engineerListAdapter.listView);
		waitFor(() -> map.engineerSearchTask == null && map.engineerListAdapter.getCount() == 11);
		// Eleven distinct values show that the second page added a new row rather than repeating
		// one from the first page.
		assertEquals(11, new HashSet<>(engineerNames(map)).size());
		map.findViewById(R.id.nearby_stores).performClick();
		waitFor(() -> map.stationSearchTask == null && map.stationListAdapter.getCount() == 10);
		View station = row(map.stationListAdapter.listView, 0);
		assertEquals("徐汇区", text(station.findViewById(R.id.ListItem_station_textview_region)));
		assertEquals("0.3km", text(station.findViewById(R.id.distance)));
		more(map.stationListAdapter.listView);
		waitFor(() -> map.stationSearchTask == null && map.stationListAdapter.getCount() == 11);
		assertEquals("您附近有11个服务站", text(map.findViewById(R.id.EMapActivity_textview_list_top_result)));
		map.findViewById(R.id.nearby_engineer).performClick();
		// Going back to engineers reuses the list already loaded: no search task starts, and the
		// header counts the eleven engineers kept from before.
		assertNull(map.engineerSearchTask);
		assertEquals("您附近有11名工程师", text(map.findViewById(R.id.EMapActivity_textview_list_top_result)));
	}

	/** Sorting by comments reloads the list, most commented first. */
	@Test
	public void sortByComments() throws Exception {
		EMapActivity map = open("22");
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		// Sorting by comments starts a new search, and waiting for the task to clear ensures the
		// order checked is the reloaded one.
		map.findViewById(R.id.sort_rate_button).performClick();
		waitFor(() -> map.engineerSearchTask == null);
		assertEquals(List.of("张师傅", "王师傅"), engineerNames(map));
	}

	/** A 1 km radius keeps the nearest only; a tab changed since reloads afresh. */
	@Test
	public void radiusAroundLocationFiltersEngineersAndStations() throws Exception {
		// Within 1 km of this position there is one engineer and one station, and with a wider
		// radius there are two of each.
		locate(39.985, 116.312);
		EMapActivity map = open("22");
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		assertEquals("王师傅", engineerNames(map).get(0));
		SeekBar bar = (SeekBar) map.distanceBar.findViewById(R.id.distance_seekBar);
		// Progress 5 is the step that getSelectedValue reports as 1 km. onStopTrackingTouch is
		// called by hand because setProgress does not raise it.
		bar.setProgress(5);
		map.distanceBar.onStopTrackingTouch(bar);
		assertEquals("1", map.distanceBar.getSelectedValue());
		waitFor(() -> map.engineerSearchTask == null && map.engineerListAdapter.getCount() == 1);
		// The stations tab has not been loaded yet, so it loads with the 1 km radius already
		// chosen.
		map.findViewById(R.id.nearby_stores).performClick();
		waitFor(() -> map.stationSearchTask == null && map.stationListAdapter.getCount() == 1);
		assertEquals("中关村快修站", ((StationInfo) map.stationListAdapter.getStations().get(0)).getName());
		// Progress 83 gives a radius wide enough for both stations.
		bar.setProgress(83);
		map.distanceBar.onStopTrackingTouch(bar);
		waitFor(() -> map.stationSearchTask == null && map.stationListAdapter.getCount() == 2);
		// The engineer list was loaded at 1 km and the radius has changed since, so switching back
		// searches afresh and both engineers return, nearest first.
		map.findViewById(R.id.nearby_engineer).performClick();
		waitFor(() -> map.engineerSearchTask == null);
		assertEquals(List.of("王师傅", "张师傅"), engineerNames(map));
	}

	/** The map shows engineer markers; a tapped marker's popup opens the engineer; the list tab swaps to station markers. */
	@Test
	public void mapMarkersOpenEngineerAndStation() throws Exception {
		EMapActivity map = open("22");
		waitFor(() -> map.engineerListAdapter.getCount() == 2);
		// Flips the ViewFlipper from the list to the map, and idle runs the flip and its
		// animations.
		map.findViewById(R.id.EMapActivity_btn_FlipperToMapView).performClick();
		idle();
		// The list leaves once, as fast as the map comes in.
		Animation out = ((ViewFlipper) map.findViewById(R.id.EMapActivity_ViewFlipper)).getOutAnimation();
		assertEquals(0, out.getRepeatCount());
		assertEquals(500, out.getDuration());
		MapViewController c = map.mapViewController;
		assertTrue(c.isMapShown());
		assertEquals(2, c.engineerOverlay.size());
		// Dividing the microdegree latitude by one million gives whole degrees, so 39 checks that
		// the marker lies at about 39 degrees north.
		assertEquals(39, c.engineerOverlay.getItem(0).getPoint().getLatitudeE6() / 1000000);
		// The second marker is tapped, so the popup should open the second engineer in list order.
		tapMarker(c, c.engineerOverlay.getItem(1).getPoint());
		// The left panel is the engineer popup, and its root view becomes visible once an engineer
		// marker is tapped.
		assertEquals(View.VISIBLE, c.leftPanel.getRootView().getVisibility());
		c.leftPanel.getRootView().performClick();
		// The opened engineer's getTelephone value must equal the second entry of engineerNames,
		// which ties marker order to list order.
		assertEquals(engineerNames(map).get(1), ((StoreInfo) next(EngineerDetailActivity.class).getSerializableExtra("engineer")).getTelephone());

		// The controller's list tab switches the map to stations and adds the station overlay,
		// which fills asynchronously.
		c.listTab.performClick();
		assertTrue(c.mapView.getOverlays().contains(c.stationOverlay));
		waitFor(() -> c.stationOverlay.size() == 2);
		tapMarker(c, c.stationOverlay.getItem(0).getPoint());
		// A station tap hides the engineer popup, and the station is opened through the right
		// panel instead.
		assertEquals(View.GONE, c.leftPanel.getRootView().getVisibility());
		c.rightPanel.getView().performClick();
		StationInfo station = (StationInfo) next(StationDetailActivity.class).getSerializableExtra("station");
		assertEquals(((StationInfo) map.stationListAdapter.getStations().get(0)).getId(), station.getId());
	}

	/** The own-position marker follows the fix; recenter goes back to it; zoom buttons zoom. */
	@Test
	public void myLocationRecenterAndZoom() throws Exception {
		// The position is set after opening, so the own-position marker must follow a position
		// that arrives while the map is already shown.
		EMapActivity map = open("25");
		locate(39.9, 116.4);
		idle();
		MapViewController c = map.mapViewController;
		GeoPoint me = c.locationOverlay.getFirstItem().getPoint();
		assertEquals(39900000, me.getLatitudeE6());
		// Moving the map away first gives recenter a place to come back from.
		c.mapController.setCenter(new GeoPoint(31000000, 121000000));
		map.findViewById(R.id.recenter_button).performClick();
		assertEquals(me.getLongitudeE6(), c.mapView.getMapCenter().getLongitudeE6());
		int zoom = c.mapView.getZoomLevel();
		map.getWindow().getDecorView().findViewById(R.id.zoom_activity_map_zoomin_ib).performClick();
		// The zoom-in button raises the zoom level by exactly one.
		assertEquals(zoom + 1, c.mapView.getZoomLevel());
	}

	/** Nobody near (errno 5000 / 4000) is told in an alert and offers the retry footer, which searches again. */
	@Test
	public void noneNearbyShowsAlertAndRetry() throws Exception {
		// Nobody is near this position, so both tabs take the no-result path: error 5000 for
		// engineers and 4000 for stations.
		locate(23.13, 113.26);
		EMapActivity map = open("22");
		waitFor(() -> map.engineerSearchTask == null && ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(alert().startsWith("ErrorCode : 5000"));
		View retry = map.findViewById(R.id.EMapActivity_Textview_NofindResult);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// The retry footer starts a new search at once, so the task is non-null straight after the
		// click.
		retry.performClick();
		assertNotNull(map.engineerSearchTask);
		waitFor(() -> map.engineerSearchTask == null);
		map.findViewById(R.id.nearby_stores).performClick();
		// The station search fails the same way with its own code, shows the same retry view, and
		// leaves the station list empty.
		waitFor(() -> map.stationSearchTask == null && alert().startsWith("ErrorCode : 4000"));
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(0, map.stationListAdapter.getCount());
	}

	/**
	 * Opens the map screen with a search key and a service type, and setup runs it to resume,
	 * where the first engineer search starts.
	 */
	private EMapActivity open(String type) {
		Intent intent = new Intent(app, EMapActivity.class).putExtra("key_searchKey", "服务").putExtra("key_typeProductKey", type);
		return Robolectric.buildActivity(EMapActivity.class, intent).setup().get();
	}

	/** Centres the map on the point and taps just above it, where its marker is drawn. */
	private static void tapMarker(MapViewController c, GeoPoint point) {
		c.mapController.setCenter(point);
		idle();
		float x = c.mapView.getWidth() / 2f, y = c.mapView.getHeight() / 2f - 3;
		// The down and up events are 10 ms apart at one spot, so the map reads them as a short
		// tap.
		c.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		c.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Presses the list's footer, which must offer to load more. */
	private static void more(ListView list) {
		// The footer is the last position of the list's adapter, one after the data rows, so its
		// index is the count minus one.
		int footer = list.getAdapter().getCount() - 1;
		assertEquals("点击加载更多", text(row(list, footer)));
		assertEquals(View.VISIBLE, row(list, footer).getVisibility());
		// The click asks for the next page, and callers then wait for the count to grow by one.
		clickRow(list, footer);
	}

	/**
	 * Collects each engineer's getTelephone value in adapter order, and tests compare these lists
	 * in that order.
	 */
	private static List<String> engineerNames(EMapActivity map) {
		List<String> names = new ArrayList<>();
		for (Object e : map.engineerListAdapter.getEngineers())
			names.add(((StoreInfo) e).getTelephone());
		return names;
	}

	/**
	 * Runs every task queued on the main looper so that posted view and map updates are applied
	 * before the next assertion.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
