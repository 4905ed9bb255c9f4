/*
 * Loads one order's details off the UI thread and then fills the order detail screen. onPreExecute
 * shows a progress dialog. doInBackground requests the order for activity.orderId and parses it
 * into activity.orderInfo. onPostExecute dismisses the dialog, then either toasts a message or
 * hands the products to the list adapter and shows the order info. The activity's orderInfo,
 * items, orderStatus and progressDialog fields are shared with the adapter and the activity.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.OrderDetailRequest;
import com.lenovo.ekuaibang.model.Order;
import com.lenovo.ekuaibang.parser.OrderDetailParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class OrderDetailLoadTask extends AsyncTask<Object, Object, Object> {
    final UnFinishedOrderDetailActivity activity;

    OrderDetailLoadTask(UnFinishedOrderDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Returns null on success and a message otherwise. The message is a network error text if the
     * request throws, a parse error text if parsing throws, or the order's value when its label is
     * non-empty. orderInfo is written here on the background thread and read later in
     * onPostExecute.
     */
    private String fetchOrderDetail(){
        String label = null;
        ApiCall api = new OrderDetailRequest(activity.orderId);
        String response = null;
        try {
            response = api.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return "网络连接出错，请检查网络连接！";
        }
        ResponseParser parser = new OrderDetailParser(
                response);
        try {
            activity.orderInfo = (Order) parser.parse();
            if (activity.orderInfo != null) {
                // A non-empty label turns the response into a message result: its value is
                // returned for toasting, and onPostExecute then skips binding the data.
                if (!TextUtils.isEmpty(activity.orderInfo.getLabel())) {
                    label = activity.orderInfo.getValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            label = "解析数据出错！";
        }
        return label;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return this.fetchOrderDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        String resultStr = (String) result;
        // The dialog is dismissed before either branch, so it closes on errors as well as on
        // success.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // A null message with a null orderInfo leaves the screen untouched and shows no toast.
        if (resultStr != null) {
            Toast.makeText(activity, resultStr, Toast.LENGTH_LONG).show();
        } else {
            if (activity.orderInfo != null) {
                // orderStatus is set before notifyDataSetChanged and showOrderInfo, because the adapter
                // picks which row views to bind from it.
                // "0" a normal order, "1" a published service request: the row layout branches on it.
                activity.orderStatus = activity.orderInfo.getPublishType();
                activity.items = activity.orderInfo.getProducts();
                activity.adapter.notifyDataSetChanged();

                UnFinishedOrderDetailActivity.showOrderInfo(activity);
            }
        }

    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so onPostExecute can dismiss it from the UI thread
        // once loading ends.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("加载订单信息...");
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
