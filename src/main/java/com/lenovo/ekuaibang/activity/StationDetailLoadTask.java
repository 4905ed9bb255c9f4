/*
 * Loads a station's product page off the UI thread. onPreExecute shows a progress dialog.
 * doInBackground requests the products for activity.station and activity.productType and parses
 * them into activity.stationList. onPostExecute always dismisses the dialog. It then either toasts
 * the returned message or copies the products into activity.items and refreshes the list adapter.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ProductListRequest;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.parser.ProductPageParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class StationDetailLoadTask extends AsyncTask<Object, Object, Object> {
    final StationDetailActivity activity;

    StationDetailLoadTask(StationDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Returns null on success and a message otherwise: a network error text, a parse error text,
     * or the page's value when its label is non-empty.
     */
    private String fetchStationDetail() {
        String label = null;
        // With no station, null is returned without any request. onPostExecute treats that as
        // success and refreshes the list only if stationList was already set.
        if (activity.station == null) {
            return label;
        }

        // The request carries the station's id and activity.productType, with the middle argument
        // passed as null.
        ApiCall api = new ProductListRequest(activity.station.getId(),
                null, activity.productType);

        String response = null;
        try {
            response = api.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return "网络连接出错，请检查网络连接！";
        }

        ResponseParser parser = new ProductPageParser(response);
        try {
            activity.stationList = (EngineerDetail) parser.parse();
            if (activity.stationList != null) {
                // A non-empty label turns the result into a message: its value is toasted and the
                // list is left unchanged.
                if (!TextUtils.isEmpty(activity.stationList.getLabel())) {
                    label = activity.stationList.getValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            label = "解析数据出错！";
        }
        return label;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.fetchStationDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        if (resultStr != null) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, resultStr, Toast.LENGTH_LONG).show();
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // items is replaced before notifyDataSetChanged so the adapter's count and rows read
            // the new products.
            if (activity.stationList != null) {
                activity.items = activity.stationList.getProducts();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("数据加载中...");
        activity.progressDialog.show();
        super.onPreExecute();
    }

}
