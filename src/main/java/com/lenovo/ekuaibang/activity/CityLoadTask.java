/*
 * Fetches the district list for the activity's selectedCity on a background thread and shows it in
 * the city list. onPreExecute runs the activity's beforeLoad hook and opens a progress dialog.
 * doInBackground requests and parses the list; on any exception it records the cause through
 * setError and returns null. onPostExecute closes the dialog, then either passes the results to
 * cityListHelper or shows an alert and calls onLoadError.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.model.SearchResults;
import com.lenovo.ekuaibang.parser.RegionListParser;
import com.lenovo.ekuaibang.api.DistrictListRequest;

final class CityLoadTask extends ErrorAsyncTask
{
  
  final SelectCityActivity2 activity;
  /**
   * Set in onPreExecute and read in onPostExecute, which the task framework always runs in that
   * order.
   */
  ProgressDialog progressDialog;
  
  private CityLoadTask(SelectCityActivity2 activity2) {
    super();
    this.activity = activity2;
  }

  CityLoadTask(SelectCityActivity2 activity2, byte marker) {
    this(activity2);
  }

  /**
   * Returns null on any exception, and the cause is kept by setError. A response that parses is
   * returned even when it carries an error label, and onPostExecute checks that label.
   */
  private SearchResults loadCities() {
	  SearchResults searchResults = null;
    try {
      String json = (new DistrictListRequest(this.activity.selectedCity.label)).execute();
      RegionListParser parser;
      try {
    	  parser = new RegionListParser(json);
      } catch (Exception e) {
    	  e.printStackTrace();
          setError(e);
    	  // A failed parser construction returns at once, so parse never runs on a parser that was
    	  // not built.
    	  return null;
      }
      searchResults = (SearchResults) parser.parse();
    } catch (Exception e) {
      e.printStackTrace();
      setError(e);
    }
    return searchResults;
  }

  @Override
  protected final Object doInBackground(Object[] notUsed) {
    return this.loadCities();
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected final void onPostExecute(Object result) {
    SearchResults searchResults = (SearchResults)result;
    String errorCode = null;
    String errorMessage = null;
    String errorText = null;
    super.onPostExecute(searchResults);
    // Closed on every outcome, before any alert appears.
    this.progressDialog.dismiss();
    // A null result with no recorded error shows no alert and leaves the list as it was.
    if (searchResults == null) {
      if (this.getError() != null) {
        errorText = this.getError().toString();
      }
    } else {
      try {
        errorCode = searchResults.getLabel();
        errorMessage = searchResults.getValue();
        // An empty label means success. A non-empty label is treated as a server error code, and
        // the list stays unchanged.
        if (TextUtils.isEmpty(errorCode)) {
          this.activity.cityListHelper.setCities(searchResults.results);
        }
      } catch (Exception e) {
        e.printStackTrace();
        errorText = e.toString();
      }
    }
    // Local exception text wins over a server code, so at most one alert is shown. Either branch
    // calls onLoadError after the alert.
    if (!TextUtils.isEmpty(errorText)) {
      String errorTip = "抱歉出错了..." + errorText;
      DialogUtil.showAlertDialog(this.activity, errorTip, "确定");
      SelectCityActivity2.onLoadError();
    } else if (!TextUtils.isEmpty(errorCode)) {
      String tip = "ErrorCode : " + errorCode + "\n" + errorMessage;
      DialogUtil.showAlertDialog(this.activity, tip, "确定");
      SelectCityActivity2.onLoadError();
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    SelectCityActivity2.beforeLoad(this.activity);
    this.progressDialog = DialogUtil.showProgressDialog(this.activity, "正在加载城区，请稍候...");
  }
}
