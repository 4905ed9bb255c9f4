/*
 * Runs one page of the station search. onPreExecute hides the footer buttons, clears the list if
 * asked, and either cancels when there is no network or shows a progress dialog. doInBackground
 * sends the request and parses the reply. onPostExecute merges the stations into the list adapter,
 * refreshes the map markers when the map is shown, and reports errors in dialogs. The offset is
 * the adapter's current total and the page size is 10, so tasks that do not clear append further
 * pages.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.FindStationRequest;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.model.StationListResponse;
import com.lenovo.ekuaibang.parser.StationListParser;
import com.lenovo.ekuaibang.location2.RegionSelection;

import java.util.List;

final class StationSearchTask extends ErrorAsyncTask
{
    private boolean clearExisting;
    
    final EMapActivity activity;
    private String keyword;
    private final String okCode = "4000";
    ProgressDialog progressDialog;
    private String sortField;
    private String sortOrder;

    /**
     * clear decides whether existing stations are dropped before the request and replaced when the
     * reply is merged.
     */
    public StationSearchTask(EMapActivity mapActivity, boolean clear, String field, String order, String searchKeyword)
    {
        super();
        activity = mapActivity;
        clearExisting = false;
        sortOrder = "asc";
        clearExisting = clear;
        sortField = field;
        sortOrder = order;
        keyword = searchKeyword;
    }

    /**
     * Any exception, whether from the network or from parsing, is recorded through setError and
     * yields null, which onPostExecute treats as a failure.
     */
    private StationListResponse fetchStations()
    {
        StationListResponse response;
        try{
            // Location comes from RegionSelection's static longitude and latitude. The adapter's
            // getTotal value is the offset and 10 the page size; for example, a total of 20 asks
            // for the next 10 after those 20.
            String json = new FindStationRequest(activity.productTypeLoader.getProductType(), String.valueOf(RegionSelection.longitude), String.valueOf(RegionSelection.latitude), keyword, RegionSelection.getInstance().getCityId(), activity.productTypeLoader.getTypeProductKey(), sortField, sortOrder, String.valueOf(activity.stationListAdapter.getTotal()), String.valueOf(10)).execute();
            response = (StationListResponse)(new StationListParser(json)).parse();
        }catch(Exception exception){
            exception.printStackTrace();
            setError(exception);
            response = null;
        }
        return response;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return fetchStations();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        String message = null;
        StationListResponse response = (StationListResponse)result;
        super.onPostExecute(response);
        progressDialog.dismiss();
        activity.onStationSearchFinished();
        String errorText;
        String errorCode;
        // A null reply with a recorded error becomes an alert. A null reply without one only
        // updates the status text using the second footer button, then ends below.
        if(response == null){
            if(getError() != null){
                errorText = getError().toString();
                errorCode = null;
            }else{
                activity.stationListAdapter.updateStatusText(false);
                errorCode = null;
                errorText = null;
            }
        }else{
            errorCode = null;
            try{
                errorCode = response.getLabel();
                message = response.getValue();
                // An empty label marks success; a non-empty label is treated as a server error
                // code and shown below.
                if(TextUtils.isEmpty(response.getLabel())){
                    List list = response.getStations();
                    // The reply's page numbers become the adapter's counters.
                    response.pageInfo.copyTo(response.listState);
                    activity.stationListAdapter.addStations(list, clearExisting, response.listState);
                    activity.stationListAdapter.updateStatusText(false);
                    // Markers are rebuilt only while the map is visible.
                    if(activity.mapViewController.isMapShown()){
                        activity.mapViewController.stationOverlay.refreshOverlay();
                    }
                }
                errorText = null;
            }catch(Exception exception){
                exception.printStackTrace();
                errorText = exception.toString();
            }     
        }
        // There are three outcomes. Error text shows an alert and then updates the status with the
        // first footer button. No text and no code ends here. A code is shown with its message;
        // for code 4000 on an empty visible list, the second footer button appears and the status
        // is not updated.
        if(!TextUtils.isEmpty(errorText)){
        	String prefix = "抱歉出错了...";
            DialogUtil.showAlertDialog(activity, prefix + errorText, "确定");
        }else{
            if(TextUtils.isEmpty(errorCode))
                return;
            DialogUtil.showAlertDialog(activity, (new StringBuilder("ErrorCode : ")).append(errorCode).append("\n").append(message).toString(), "确定");
            if(errorCode.equals("4000")){
                if(activity.stationListAdapter.isListShown() && activity.stationListAdapter.getCount() == 0)
                    activity.footerButtonsController.showSecondButton();
                return;
            }
        }
        activity.stationListAdapter.updateStatusText(true);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        // The footer controller may not exist yet, so it is null-checked.
        if(activity.footerButtonsController != null)
            activity.footerButtonsController.hideButtons();
        activity.stationListAdapter.refreshStations(clearExisting);
        // Without a network, the activity is told the search has ended and the task is cancelled.
        // No dialog is created, and onPostExecute, which dismisses the dialog, is not called for a
        // cancelled task.
        if(!EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog(activity)){
            activity.onStationSearchFinished();
            cancel(true);
        }else{
            progressDialog = DialogUtil.showProgressDialog(activity, "正在查找附近服务站\n请稍候...");
        }
    }
}
