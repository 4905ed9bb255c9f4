/*
 * Loads the city list from the server in the background and hands it to the select-city screen.
 * onPreExecute checks the network, then either cancels the task or shows a progress dialog.
 * doInBackground sends a CityListRequest, parses the reply with CityListParser and stores any
 * exception through setError. onPostExecute dismisses the dialog. When the result's label is
 * empty, it replaces RegionSelection.cities and populates the activity's list; otherwise it shows
 * an alert built from the exception text or from the error code and message.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.CityListRequest;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.location2.RegionSelection;
import com.lenovo.ekuaibang.model.RecordList;
import com.lenovo.ekuaibang.parser.CityListParser;

final class CityListTask extends ErrorAsyncTask
{

    ProgressDialog progressDialog;
    final SelectCityActivity activity;

    private CityListTask(SelectCityActivity selectcityactivity)
    {
        activity = selectcityactivity;
    }

    CityListTask(SelectCityActivity selectcityactivity, byte byte0)
    {
        this(selectcityactivity);
    }

    /**
     * Returns null on any failure in the request or the parse, and leaves the exception in the
     * task's error slot for onPostExecute to report.
     */
    private RecordList fetchCities()
    {
        RecordList recordlist;
        try
        {
            String s = (new CityListRequest()).execute();
            CityListParser citylistparser = new CityListParser(s);
            recordlist = (RecordList)citylistparser.parse();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            setError(exception);
            recordlist = null;
        }
        return recordlist;
    }

    @Override
    protected final Object doInBackground(Object... aobj)
    {
        return fetchCities();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String errorMessage = null;
        RecordList recordlist = (RecordList)obj;
        super.onPostExecute(recordlist);
        // progressDialog is set in onPreExecute only when the network check passes; under
        // AsyncTask rules a cancelled task gets onCancelled instead of onPostExecute.
        progressDialog.dismiss();
        String errorText;
        String errorCode;
        if(recordlist == null)
        {
            if(getError() != null)
            {
                errorText = getError().toString();
                errorCode = null;
            } else
            {
                errorCode = null;
                errorText = null;
            }
        } else
        {
            errorCode = null;
            try
            {
                errorCode = recordlist.getLabel();
                errorMessage = recordlist.getValue();
                // An empty label means success. The shared cache is refilled before populate so
                // that later loadCities calls reuse it, and the early return skips the alert code.
                if(TextUtils.isEmpty(errorCode))
                {
                    RegionSelection.cities.clear();
                    RegionSelection.cities.addAll(recordlist.getRecords());
                    activity.cityListAdapter.populate(recordlist.getRecords());
                    SelectCityActivity.finishLoading();
                    return;
                }
                errorText = null;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                errorText = exception.toString();
            }
        }
        // Exception text takes precedence over a server error code. When both are empty, as with a
        // null result and no stored error, no alert is shown.
        if(!TextUtils.isEmpty(errorText))
        {
            String tip = (new StringBuilder("\u62b1\u6b49\u51fa\u9519\u4e86...")).append(errorText).toString();
            DialogUtil.showAlertDialog(activity, tip, "\u786e\u5b9a");
        } else
        if(!TextUtils.isEmpty(errorCode))
        {
            String tip = (new StringBuilder("ErrorCode : ")).append(errorCode).append("\n").append(errorMessage).toString();
            DialogUtil.showAlertDialog(activity, tip, "\u786e\u5b9a");
        }
        // Loading is also finished on every path that is not a success, including after an alert.
        SelectCityActivity.finishLoading();
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        if(!SelectCityActivity.checkNetworkOrShowDialog(activity))
        {
            cancel(true);
            return;
        } else
        {
            progressDialog = DialogUtil.showProgressDialog(activity, "\u6B63\u5728\u52A0\u8F7D\u57CE\u5E02\u5217\u8868...");
            return;
        }
    }
}
