package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.EngineerSearchRequest;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.ListPage;
import com.lenovo.ekuaibang.parser.EngineerPageParser;

import java.util.List;

/**
 * Send request to nearby engineers, parse and deliver result to the association
 * engineer list
 */
final class EngineerSearchTask extends ErrorAsyncTask {

	/**
	 * Constructor
	 * 
	 * @param clear
	 *            true - clear old results before adding the new ones
	 *            false - add the new results to the engineer list
	 */
	public EngineerSearchTask(EMapActivity mapActivity, boolean clear, String sortKey,  String sortType, String typeKey) {
		this.mapActivity = mapActivity;

        noDataCode = "5000";
        this.clear = false;
        this.sortOrder = "asc";
                
		this.clear = clear;
		this.sortField = sortKey;
		this.sortOrder = sortType;
		category = typeKey;
	}

	final EMapActivity mapActivity;
	public final String noDataCode;
	private boolean clear;
	private String sortField;
	private String sortOrder;
	private String category;
	private String keyword;
	ProgressDialog pd;

	/**
	 * Query engineers and parse response
	 * 
	 * @return page of engineer model objects, or null on error
	 */
	private ListPage queryEngineers() {
		ListPage listPage = null;
		try {

			// All query inputs are read here on the background thread, from state set up by the
			// activity.
			String cityId = RegionSelection.getInstance().getCityId();
			String address = keyword;
			String longitude = String.valueOf(RegionSelection.longitude);
			String latitude = String.valueOf(RegionSelection.latitude);
			String productType = mapActivity.productTypeLoader.getProductType();
			String type = category;
			String typeProductKey = mapActivity.productTypeLoader.getTypeProductKey();
			// The list's total is the page to ask for: the next page the last reply named, or 0 (read
			// as the first page) for a fresh list; each page asks for 10 more.
			String offset = String.valueOf(
					mapActivity.engineerListAdapter.getTotal());
			String count = String.valueOf(10);
			String sortField = this.sortField;
			String sortOrder = this.sortOrder;

			EngineerSearchRequest request = new EngineerSearchRequest(cityId, address, longitude,
					latitude, productType, type, "1", typeProductKey, offset, count, sortField, sortOrder);
			String response = request.execute();

			EngineerPageParser engineerPageParser = new EngineerPageParser(response);
			Object objReturn = engineerPageParser.parse();

			// Any exception, including a failed cast, leaves listPage null and records the error
			// for onPostExecute.
			listPage = (ListPage) objReturn;

		} catch (Exception e) {
			e.printStackTrace();
			this.setError(e);
		}

		return listPage;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return queryEngineers();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();

	}

	@Override
	protected final void onPostExecute(Object ret) {
		ListPage listPage = (ListPage) ret;
		super.onPostExecute(listPage);

		// Send results to main thread
		pd.dismiss();
		mapActivity.onSearchFinished();

		String err = null;
		String errCode = null;
		String errMsg = null;

		// Null with no recorded error only refreshes the status text, then returns below since no
		// error code is set.
		if (listPage == null) {
			if (this.getError() != null) {
				err = this.getError().toString();
			} else {
				mapActivity.engineerListAdapter.updateStatusText(false);
			}
		} else {
			try {
				errCode = listPage.getLabel();
				errMsg = listPage.getValue();

				// An empty label means success: results are added and the method returns without
				// any dialog.
				if (TextUtils.isEmpty(errCode)) {

					List engineers = listPage.getItems();

					// The reply's page numbers become the adapter's counters.
					listPage.page.copyTo(listPage.pageInfo);

					// A null items list is treated as empty by addEngineers.
					mapActivity.engineerListAdapter.addEngineers(engineers, clear,
							listPage.pageInfo);

					mapActivity.engineerListAdapter.updateStatusText(false);
					if (mapActivity.mapViewController.isMapShown()) {
						mapActivity.mapViewController.engineerOverlay.refresh();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				err = e.toString();
			}
		}

		if (!TextUtils.isEmpty(err)) {
			errMsg = "抱歉出错了..." + err;
			DialogUtil.showAlertDialog(mapActivity, errMsg, "确定");

		} else {
			if (TextUtils.isEmpty(errCode)) {
				return;
			} else {
				errMsg = "ErrorCode : " + errCode + "\n" + errMsg;
				DialogUtil.showAlertDialog(mapActivity, errMsg, "确定");

				// Code "5000" shows its dialog but skips rescheduling; an empty visible list also
				// stops notice updates.
				if (errCode.equals(noDataCode)) {
					// errCode == 5000
					if (mapActivity.engineerListAdapter.isListShown()
							&& mapActivity.engineerListAdapter.getCount() == 0) {
						mapActivity.footerButtonsController.showSecondButton();
					}
					return;
				}
			}
		}

		// Reached only after an exception or a non-"5000" error code; with an empty list this
		// schedules another notice update.
		mapActivity.engineerListAdapter.updateStatusText(true);

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		if (mapActivity.footerButtonsController != null) {
			mapActivity.footerButtonsController.hideButtons();
		}

		// Whether it's user-press sort tab, change address etc.
		// - if yes, reset current loaded engineer
		// - if no, scroll down to load more engineers
		mapActivity.engineerListAdapter.resetIfNeeded(clear);

		if (!EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog((Context) mapActivity)) {

			mapActivity.onSearchFinished();
			// Without a network the request is cancelled before any progress dialog is created.
			cancel(true);
		} else {

			// Shows progress dialog
			pd = DialogUtil.showProgressDialog(mapActivity, "正在查找附近工程师\n请稍候...");
		}

	}

}
