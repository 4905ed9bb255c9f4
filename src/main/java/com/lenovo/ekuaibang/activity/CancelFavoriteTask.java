/*
 * Asks the server, in the background, to delete the product's favourite entry by its favourite id,
 * then updates ProductShowActivity. The parsed reply is kept in activity.service so onPostExecute
 * can read its flag after doInBackground returns. A non-null string is shown as a toast. Null
 * together with a true flag restores the uncollected icon and clears isFavorite.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.DeleteFavoriteRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class CancelFavoriteTask extends AsyncTask {

    CancelFavoriteTask(ProductShowActivity productshowactivity) {
        this.activity = productshowactivity;
    }

    // 获取取消收藏请求服务器返回的数据
    private String requestData() {
        // Uses the favourite id stored on the product, which ProductActionTask sets after a
        // successful add.
        ApiCall call = new DeleteFavoriteRequest(activity.product.getFavId());
        String response;
        try {
            response = call.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return "网络连接出错，请检查网络连接！";
        }
        ResponseParser parser = new SuccessFlagParser(response);
        
        String message = null;
        try {
            // Written here in the background and read in onPostExecute, which runs after
            // doInBackground returns. If parse throws, the field keeps its earlier value.
            activity.service = (FlagModel) parser.parse();
            // Check result
            if (null != activity.service) {
                String resultMsg = activity.service.getLabel();
                // A non-empty label marks a server-side failure, and its value is shown as the
                // toast.
                if (!TextUtils.isEmpty(resultMsg)) {
                    return activity.service.getValue();
                } else {
                    return null;
                }
            } else {
                // Returns null here as well, but onPostExecute then shows nothing because service
                // is null.
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            message = "解析数据出错！";
        }
        return message;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return requestData();
    }

    @Override
    protected final void onPostExecute(Object obj1) {
        String result = (String) obj1;
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (result != null) {
            Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
        } else {
            if (activity.service != null && activity.service.getFlag()) {
                Toast.makeText(activity, "已取消此收藏的收藏！", Toast.LENGTH_LONG).show();
                // wechatShareButton gets the ic_collect background here, while ProductActionTask
                // sets ic_collected after an add.
                activity.wechatShareButton.setBackgroundResource(R.drawable.ic_collect);
                activity.isFavorite = false;
            }
        }

    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在执行操作...");
        activity.progressDialog.show();
        super.onPreExecute();
    }

    final ProductShowActivity activity;

}
