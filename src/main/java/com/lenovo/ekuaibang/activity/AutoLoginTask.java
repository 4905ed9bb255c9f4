/*
 * Runs a login request off the main thread for RegisterActivity. doInBackground returns an error
 * message, or null for success. onPreExecute shows the activity's progress dialog, and
 * onPostExecute dismisses it, then either toasts the message or, on success, copies activity.mark
 * into ProductShowActivity.pendingAction when it is 10, 11 or 12 and finishes the activity.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

// 登录的异步任务
final class AutoLoginTask extends AsyncTask {

    public AutoLoginTask(RegisterActivity activity, String username, String password, String type) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.loginType = type;
    }

    // 获取服务器登录请求的返回数据
    private String requestLogin() {
        // 发起登录请求
        ApiCall call = new LoginRequest(username, password, loginType);
        String response;
        try {
            // Any exception from the call is turned into the network error text.
            response = call.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return "网络连接出错，请检查网络连接！";
        }
        ResponseParser parser = new AccountParser(response);
        String message = null;
        try {
            // A parsed profile with a non-empty label is treated as a failure, and its value
            // becomes the toast text.
            ProfileInfo returnResult = (ProfileInfo)parser.parse();
            // Check result
            if (null != returnResult) {
                // get the label info
                String resultMsg = returnResult.getLabel();
                if (!TextUtils.isEmpty(resultMsg)) {
                    return returnResult.getValue();
                }
            } else {
                // A null parse result counts as a network error, not as success.
                return "网络连接出错，请检查网络连接！";
            }

        } catch (Exception e) {
            e.printStackTrace();
            message = "解析数据出错！";
        }
        // Reached with null when the label is empty, which onPostExecute treats as success, or
        // with the parse error text.
        return message;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return requestLogin();
    }

    @Override
    protected final void onPostExecute(Object obj1) {
        String message = (String) obj1;
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        } else {
            // pendingAction is a static field on ProductShowActivity, so the value outlives this
            // activity after finish(). Only marks 10, 11 and 12 are carried over.
            if (activity.mark == 10 || activity.mark == 11 || activity.mark == 12){
            	ProductShowActivity.pendingAction = activity.mark;
            }
            Toast.makeText(activity, "亲，登录成功啦！", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Stored on the activity so onPostExecute can dismiss it. Each run replaces the previous
        // dialog.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在登录...");
        activity.progressDialog.show();
        super.onPreExecute();
    }

    final RegisterActivity activity;
    private String loginType;
    private String password;
    private String username;
}
