/*
 * Loads the child regions under activity.pendingKey for the region picker and swaps them into the
 * list. The background step stores the parsed ReviewList in activity.selector. onPostExecute, on
 * the UI thread, copies its reviews into activity.items, clears the highlight and refreshes
 * listAdapter. SetShippingAddressItemClickListener sets pendingKey before starting each load.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.RegionRequest;
import com.lenovo.ekuaibang.model.ReviewList;
import com.lenovo.ekuaibang.parser.ChildRegionListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class LoadRegionsTask extends AsyncTask<Object, Object, Object> {

	final SetShippingAddressActivity activity;
	
	LoadRegionsTask(SetShippingAddressActivity activity) {
		this.activity = activity;
	}

	
	private String loadRegionName() {

		ApiCall regionRequest = new RegionRequest(activity.pendingKey);
		String regionsString;
		String errorMsg = null;
		
		try {
			regionsString = regionRequest.execute();
		} catch (Exception e) {
			errorMsg = "网络连接出错，请检查网络连接！";
			return errorMsg;
		}
		ResponseParser regionParser = new ChildRegionListParser(regionsString);
		try {
			activity.selector = (ReviewList) regionParser.parse();
			// A null selector leaves errorMsg null. onPostExecute then changes nothing and shows
			// no message.
			if (activity.selector != null) {
				if (!TextUtils.isEmpty(activity.selector.getLabel())) {
					errorMsg = activity.selector.getValue();
				}
			}
		} catch (Exception e) {
			errorMsg = "解析数据出错！";
		}
		return errorMsg;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadRegionName();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String errorMsg = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (errorMsg != null) {
			Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
		} else {
			if (activity.selector != null && activity.selector.getReviews() != null) {
				activity.items = activity.selector.getReviews();
				// Resetting to -1 keeps the previous level's highlight off the new list. For
				// example, after row 3 of the provinces is picked, no city row shows as selected.
				activity.selectedIndex = -1;
				activity.listAdapter.notifyDataSetChanged();	
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("数据加载中...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
