/*
 * Receives location fixes from the map manager, records each one, and names the place in the
 * background only when needed. Every fix updates lastPoint and the RegionSelection coordinates at
 * once. Reverse geocoding then runs on its own thread, but only if no lookup is running and the
 * fix has moved far enough from the last named point. geocoding and geocodedPoint are read and
 * written under the instance lock, while instance is guarded by the class lock shared by
 * getInstance and release.
 */
package com.lenovo.ekuaibang.location;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.lenovo.ekuaibang.api.GeocoderRequest;
import com.lenovo.ekuaibang.application.EKuaibangApplication;
import com.lenovo.ekuaibang.image.LocationStore;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.AddressComponents;
import com.lenovo.ekuaibang.model.GeocodeResult;
import com.lenovo.ekuaibang.model.ParsedValue;
import com.lenovo.ekuaibang.parser.GeoLocationParser;

/**
 * The app's location service: one map manager for the map screens, the last fix, and the
 * position the screens read (RegionSelection latitude/longitude, address and located city,
 * LocationStore.city). Created on the first getInstance() and started at once.
 */
public final class LocationHelper implements LocationListener {
	/** Key handed to the map manager. */
	private static final String MAP_KEY = "ekuaibang-map-key";
	/** A fix further than this (in microdegrees, about 500 m) from the last named place is named again. */
	private static final int GEOCODE_DISTANCE_E6 = 5000;

	/**
	 * Read and replaced only under the class lock.
	 */
	private static LocationHelper instance;

	private final EKuaibangApplication application;
	private final BMapManager mapManager;
	/**
	 * Volatile, so readers on other threads see the newest fix without taking a lock.
	 */
	private volatile GeoPoint lastPoint;
	/**
	 * The point of the last successful lookup, null until one succeeds. It is guarded by the
	 * instance lock.
	 */
	private GeoPoint geocodedPoint;
	/**
	 * True while a lookup thread runs, so fixes that arrive meanwhile start no second lookup.
	 */
	private boolean geocoding;

	/**
	 * The manager is initialised with the key and started before this helper registers for
	 * updates.
	 */
	private LocationHelper() {
		application = EKuaibangApplication.instance;
		mapManager = new BMapManager(application);
		mapManager.init(MAP_KEY);
		mapManager.start();
		mapManager.getLocationManager().requestLocationUpdates(this);
	}

	public static synchronized LocationHelper getInstance() {
		// A new application (a new start of the app in the same process) gets its own service.
		if (instance != null && instance.application != EKuaibangApplication.instance)
			instance.release();
		if (instance == null)
			instance = new LocationHelper();
		return instance;
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	/** The map manager, whose getLocationManager() registers location listeners. */
	public BMapManager getLocationService() {
		return mapManager;
	}

	/** The last fix, or null before the first one. */
	public GeoPoint getLastLocation() {
		return lastPoint;
	}

	public GeoPoint getLastPoint() {
		return lastPoint;
	}

	/** Stops location updates and the map manager; the next getInstance() starts anew. */
	public void release() {
		// Takes the same lock as getInstance, so a release cannot interleave with the creation of
		// a replacement.
		synchronized (LocationHelper.class) {
			mapManager.getLocationManager().removeUpdates(this);
			mapManager.destroy();
			if (instance == this)
				instance = null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location == null)
			return;
		// Degrees become microdegrees, truncated toward zero: a latitude of 39.915123 becomes
		// 39915123.
		GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
		lastPoint = point;
		RegionSelection.latitude = location.getLatitude();
		RegionSelection.longitude = location.getLongitude();

		synchronized (this) {
			if (geocoding)
				return;
			// A lookup is skipped only when both differences stay under 5000. For example, a
			// latitude of 39915000 against 39912000 (3000 apart) with a similarly close longitude
			// skips it, while a 5000 difference on either axis triggers one.
			if (geocodedPoint != null
					&& Math.abs(geocodedPoint.getLatitudeE6() - point.getLatitudeE6()) < GEOCODE_DISTANCE_E6
					&& Math.abs(geocodedPoint.getLongitudeE6() - point.getLongitudeE6()) < GEOCODE_DISTANCE_E6)
				return;
			geocoding = true;
		}
		// Built from the full double values, for example "39.915123,116.404456".
		final String query = location.getLatitude() + "," + location.getLongitude();
		final GeoPoint queried = point;
		// The lookup runs on its own thread because it makes a network request.
		new Thread(new Runnable() {
			public void run() {
				boolean named = reverseGeocode(query);
				synchronized (LocationHelper.this) {
					// Only a named reply moves geocodedPoint, so after a failed lookup the next
					// fix tries again.
					if (named)
						geocodedPoint = queried;
					geocoding = false;
				}
			}
		}, "reverse-geocode").start();
	}

	/**
	 * Names the place at "lat,lng" through the geocoder service and stores its address and city.
	 * Returns whether the service answered with a place.
	 */
	private static boolean reverseGeocode(String query) {
		try {
			String response = new GeocoderRequest(null, query).execute();
			GeocodeResult detail = (GeocodeResult) new GeoLocationParser(response).parse();
			// A reply with a non-empty label counts as no place, and nothing is stored.
			if (detail == null || !TextUtils.isEmpty(detail.getLabel()))
				return false;
			if (!TextUtils.isEmpty(detail.getFormattedAddress()))
				RegionSelection.getInstance().setAddress(detail.getFormattedAddress());
			AddressComponents place = detail.getAddress();
			if (place != null && !TextUtils.isEmpty(place.getCity())) {
				String city = place.getCity();
				LocationStore.city = city;
				// The located city; its id is taken from the city list when that is loaded.
				ParsedValue located = new ParsedValue(city, null, null);
				RegionSelection.syncCityId(located);
				RegionSelection.getInstance().setProvince(located);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
