/*
 * Looks up a store record by phone number on a worker thread, with a progress dialog shown
 * meanwhile. doInBackground fetches and parses the response and records any failure text in
 * errorMessage. onPostExecute then closes the dialog, shows that text as a toast if it is set, and
 * hands the record or null to the callback.
 */
package com.lenovo.ekuaibang.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.EngineerInfoRequest;
import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.parser.EngineerDetailParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.image.DialogUtil;

public final class EngineerInfoTask extends AsyncTask {

	private Context context;
	private boolean showProgress;
	private EngineerCallback callback;
	private ProgressDialog progressDialog;
	private String phone;
	/**
	 * Set on the worker thread and read in onPostExecute. AsyncTask orders the two steps, so no
	 * locking is needed.
	 */
	private String errorMessage;
	private StoreInfo info = null;

	public EngineerInfoTask(Context context, String phone) {
		this.context = context;
		this.showProgress = true;
		this.phone = phone;
	}

	public void setCallback(EngineerCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchEngineerInfo();
	}

	private StoreInfo fetchEngineerInfo() {
		StoreInfo info = null;
		ApiCall request = new EngineerInfoRequest(phone);
		String response = null;
		try {
			response = request.execute();
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "网络连接出错，请检查网络连接！";
			// Returning null here means the parser never runs on a missing response.
			return info;
		}

		ResponseParser parser = new EngineerDetailParser(response);
		try {
			this.info = (StoreInfo) parser.parse();
			// An empty label marks success. A non-empty label means the server reported an error,
			// and its value becomes the message shown.
			if (this.info != null && TextUtils.isEmpty(this.info.getLabel())) {
				info = this.info;
			} else {
				errorMessage = this.info.getValue();
				info = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = "解析数据出错！";
		}
		return info;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = DialogUtil.showProgressDialog(context, "获取工程师信息...");
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		StoreInfo info = (StoreInfo) result;
		super.onPostExecute(info);
		if (showProgress)
			progressDialog.dismiss();

		if (!TextUtils.isEmpty(errorMessage)) {
			Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
		}

		if (callback != null) {
			callback.onResult(info);
		}
	}
}
