/*
 * Loads a station record by id on a worker thread, with a progress dialog shown meanwhile.
 * fetchStation stores the parsed record, sets loaded, and returns only network or parse error
 * text. onPostExecute copies that text into message and reports loaded to the callback. Callers
 * read getMessage and getDetail after the callback fires.
 */
package com.lenovo.ekuaibang.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.SellerInfoRequest;
import com.lenovo.ekuaibang.model.Station;
import com.lenovo.ekuaibang.model.StationInfo;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.StationParser;
import com.lenovo.ekuaibang.image.DialogUtil;

public final class ServiceStationTask extends AsyncTask {
	private boolean loaded = false;
	/**
	 * Starts empty and is replaced only when onPostExecute receives non-empty text.
	 */
	private String message = "";

	private Context context;
	private String stationId;
	private Station station;
	private StationCallback callback;
	private ProgressDialog progressDialog;
	private boolean showProgress = true;

	public ServiceStationTask(Context context, String stationId) {
		this.stationId = stationId;
		this.context = context;
	}

	public StationInfo getDetail() {
		return station.stationInfo;
	}

	public void setCallback(StationCallback callback) {
		this.callback = callback;
	}

	public String getMessage() {
		return message;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchStation();
	}

	private String fetchStation() {
		String message = null;
		ApiCall request = new SellerInfoRequest(stationId);
		String response = null;
		try {
			response = request.execute();
		} catch (Exception e) {
			e.printStackTrace();
			message = "网络连接出错，请检查网络连接！";
			// Leaving early keeps loaded false and station unset.
			return message;
		}

		ResponseParser parser = new StationParser(response);
		try {
			this.station = (Station) parser.parse();
			// A non-empty label marks a server-side failure. In that case loaded stays false but
			// no message is returned, so message keeps its earlier value.
			if (this.station != null
					&& TextUtils.isEmpty(this.station.getLabel())) {
				loaded = true;
			} else {
				loaded = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			message = "解析数据出错！";
		}
		return message;
	}

	@Override
	protected void onPostExecute(Object result) {
		String message = (String) result;
		super.onPostExecute(result);
		if (showProgress)
			progressDialog.dismiss();
		if (!TextUtils.isEmpty(message)) {
			this.message = message;
		}
		// The callback learns only the boolean; the details come from the getters.
		if (callback != null)
			callback.onResult(loaded);
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = DialogUtil.showProgressDialog(context, "获取服务站信息...");
		}
		super.onPreExecute();
	}

}
