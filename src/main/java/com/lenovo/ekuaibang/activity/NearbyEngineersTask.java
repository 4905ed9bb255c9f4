/*
 * Loads one page of engineers for the activity's station, near the stored coordinates, into
 * engineerAdapter. onPreExecute clears the list when asked and checks the network. doInBackground
 * sends the request and parses the reply. onPostExecute appends the rows or reports the error, and
 * keeps the adapter's empty-state flag and the state panel in step.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.EngineerSearchRequest;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ListPage;
import com.lenovo.ekuaibang.parser.EngineerPageParser;

import java.util.List;

final class NearbyEngineersTask extends ErrorAsyncTask {
	/**
	 * A reply labelled with this code means no engineers were found. The empty panel is shown only
	 * when the list holds nothing.
	 */
	public final String noDataCode;
	ProgressDialog progressDialog;
	/**
	 * When true, the adapter is cleared before loading, so the new rows replace the list instead
	 * of extending it.
	 */
	private boolean clearOnFirst = false;

	private String sortOrder = "asc";
	final EngineersInSpecialStationActivity activity;
	
	public NearbyEngineersTask(EngineersInSpecialStationActivity activity,
			boolean clearOnFirst) {
		this.activity=activity;
		this.noDataCode = "5000";
		this.clearOnFirst = clearOnFirst;
	}

	/**
	 * Any failure while sending or parsing is stored through setError and null is returned. This
	 * lets onPostExecute tell a failure (error set) apart from an empty result (no error).
	 */
	private ListPage queryEngineers() {
		ListPage list = null;
		try {
			// The page is the adapter's current getTotal() (the next page the last reply named, 0 for
			// the first) and the page size is 10, so each run asks for the page after the rows held.
			EngineerSearchRequest request = new EngineerSearchRequest(
					null,activity.station.getId(),
					String.valueOf(RegionSelection.longitude),
					String.valueOf(RegionSelection.latitude), null, null, null,
					null,String.valueOf(activity.engineerAdapter.getTotal()), String.valueOf(10), 
					null,sortOrder);
			String responseString = request.execute();

			EngineerPageParser parser = new EngineerPageParser(responseString);
			list = (ListPage) parser.parse();
		} catch (Exception e) {
			e.printStackTrace();
			this.setError(e);
		}
		return list;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryEngineers();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		ListPage list = (ListPage) result;
		super.onPostExecute(list);
		progressDialog.dismiss();
		activity.finishLoading();
		String errorCode = null;
		String errorMessage = null;
		String errorString = null;
		// A null result with no error clears the empty-state flag, then returns at the errorCode
		// check without showing a dialog.
		if (list == null) {
			if (this.getError() != null) {
				errorString = this.getError().toString();
			} else
				activity.engineerAdapter.updateEmptyState(false);
		} else {
			try {
				errorCode = list.getLabel();
				errorMessage = list.getValue();
				// An empty label means success. Any other label is an error code, and getValue
				// holds its message.
				if (TextUtils.isEmpty(errorCode)) {
					List itemList = list.getItems();
					// The reply's page numbers become the adapter's counters.
					list.page.copyTo(list.pageInfo);
					activity.engineerAdapter.addItems(itemList, this.clearOnFirst,
							list.pageInfo);
					activity.engineerAdapter.updateEmptyState(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorString = e.toString();
			}
		} 

		if (!TextUtils.isEmpty(errorString)) {
			String msg = "抱歉出错了..." + errorString;
			DialogUtil.showAlertDialog(activity, msg, "确定");
		} else {
			if (TextUtils.isEmpty(errorCode))
				return;
			String msg = "ErrorCode : " + errorCode + "\n" + errorMessage;
			DialogUtil.showAlertDialog(activity, msg, "确定");
			// For example, a "5000" reply after ten rows are already shown gives the alert but
			// keeps the rows and skips the empty panel.
			if (errorCode.equals(this.noDataCode)) {
				if(activity.engineerAdapter.getCount()==0)
					activity.statePanel.showEmpty();
				return;
			}
		}
		// This line is reached for exceptions and for error codes other than noDataCode.
		activity.engineerAdapter.updateEmptyState(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(activity.statePanel!=null)
			activity.statePanel.hide();
		activity.engineerAdapter.clearIfNeeded(this.clearOnFirst);
		// Without a network the task is cancelled before the dialog is created. A cancelled task
		// gets onCancelled instead of onPostExecute, so the dismiss call there does not run.
		if (!EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog(activity)) {
			activity.finishLoading();
			cancel(true);
		} else {
			this.progressDialog = DialogUtil.showProgressDialog(activity,
					"正在查找附近工程师\n请稍候...");
		}
	}
}
