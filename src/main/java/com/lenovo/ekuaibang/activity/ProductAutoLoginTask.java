/*
 * Logs in off the UI thread for ProductShowActivity, using the name and password saved in
 * preferences. doInBackground returns either a message string or null. Null means success, which
 * shows a toast and starts ProductActionTask with 1; any other string is shown as the error. The
 * progress dialog is stored on the activity: it is created in onPreExecute and dismissed in
 * onPostExecute.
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
import com.lenovo.ekuaibang.util.PreferenceUtils;

// 请求登录的异步任务
public final class ProductAutoLoginTask extends AsyncTask {

    public ProductAutoLoginTask(ProductShowActivity activity) {
        this.activity = activity;
    }

    // 获取请求登陆服务器返回的数据
    private String requestLogin() {
        // 获取用户名和密码并校验有效性
        String name = PreferenceUtils.getString(activity, "key_login_name", null);
        String pass = PreferenceUtils.getString(activity, "key_login_pass", null);
        String type = "3";
        // A missing preference returns the null default, so absent or empty credentials return a
        // message before any network call.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass)) {
            return "用户名或密码不能为空！";
        } else {
            ApiCall call = new LoginRequest(name, pass, type);
            String response;
            try {
                // Any exception from the request becomes the network error message.
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return "网络连接出错，请检查网络连接！";
            }
            ResponseParser parser = new AccountParser(response);
            String message = null;
            try {
                // A result that is not a ProfileInfo throws ClassCastException, and the catch
                // below turns it into the parse error message.
                ProfileInfo returnResult = (ProfileInfo) parser.parse();
                // Check result
                if (null != returnResult) {
                    String resultMsg = returnResult.getLabel();
                    // A non-empty label carries the server's message in value. An empty label
                    // falls through with message still null, which counts as success.
                    if (!TextUtils.isEmpty(resultMsg)) {
                        return returnResult.getValue();
                    }
                } else {
                    return "网络连接出错，请检查网络连接！";
                }

            } catch (Exception e) {
                e.printStackTrace();
                message = "解析数据出错！";
            }
            return message;
        }
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return requestLogin();
    }

    @Override
    protected final void onPostExecute(Object obj1) {
        String s = (String) obj1;
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (s != null) {
            Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "亲，登录成功啦！", Toast.LENGTH_SHORT).show();
          //调用添加收藏
            new ProductActionTask(activity, 1).execute(new Void[0]);
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("正在登录...");
        activity.progressDialog.show();
        super.onPreExecute();
    }

    final ProductShowActivity activity;
}
