/*
 * Runs a geocoder lookup in one of two modes, chosen by the constructor. In one mode a query key
 * becomes a formatted address that is written into a TextView. In the other an address becomes a
 * latitude and longitude that are copied into the caller's Coordinate. doInBackground picks the
 * mode by whether textView is set.
 */
package com.lenovo.ekuaibang.callback;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.GeocoderRequest;
import com.lenovo.ekuaibang.model.Coordinate;
import com.lenovo.ekuaibang.model.GeocodeResult;
import com.lenovo.ekuaibang.parser.GeoLocationParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

public final class ServiceTextTask extends AsyncTask {
	private String key;
	private TextView textView;

	private String address;
	private Coordinate coordinate;

	public ServiceTextTask(String query, TextView view) {
		this.key = query;
		this.textView = view;
	}

	/**
	 * In this mode onPostExecute passes nothing on. The caller sees the result only in the
	 * Coordinate it passed in, which is updated on the worker thread.
	 */
	public ServiceTextTask(String address, Coordinate coordinate) {
		this.address = address;
		this.coordinate = coordinate;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return (textView != null ? fetchText() : fetchCoordinate());
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result, from a failure or from the coordinate mode, leaves the view's text
		// untouched.
		if (result != null && textView != null) {
			String text = result.toString();
			textView.setText(text);
		}
		super.onPostExecute(result);
	}

	private String fetchText() {
		String text = null;
		if (key != null && textView != null) {
			ApiCall request = new GeocoderRequest(null, key);
			try {
				String response = request.execute();
				ResponseParser parser = new GeoLocationParser(response);
				GeocodeResult detail = (GeocodeResult) parser.parse();
				// An empty label marks success; otherwise the text stays null.
				if (detail != null && TextUtils.isEmpty(detail.getLabel())) {
					text = detail.getFormattedAddress();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return text;
	}

	private Coordinate fetchCoordinate() {
		if (address != null && coordinate != null) {
			ApiCall request = new GeocoderRequest(address, null);
			try {
				String response = request.execute();
				ResponseParser parser = new GeoLocationParser(response);
				GeocodeResult detail = (GeocodeResult) parser.parse();
				if (detail != null && TextUtils.isEmpty(detail.getLabel())) {
					coordinate.setLatitude(detail.getLocation().getLatitude());
					coordinate.setLongitude(detail.getLocation().getLongitude());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;

	}
}
