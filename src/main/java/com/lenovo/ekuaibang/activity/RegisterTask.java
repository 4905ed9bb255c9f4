/*
 * Registers a new account in the background, then either finishes RegisterActivity or chains an
 * AutoLoginTask with the same credentials. requestRegister copies the three input fields onto the
 * activity, checks them, calls the server and returns an error string, or null for success.
 * AutoLoginTask is given activity.username and password after this task ends, so those fields must
 * still hold the values copied here.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.RegisterRequest;
import com.lenovo.ekuaibang.model.RegisterResult;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.RegisterResultParser;

// 注册的异步任务
final class RegisterTask extends AsyncTask {

    RegisterTask(RegisterActivity registeractivity) {
        this.activity = registeractivity;
    }

    // 获取服务器注册请求的返回数据
    private String requestRegister() {
        // Stored on the activity so onPostExecute can hand them to AutoLoginTask.
        activity.username = activity.usernameInput.getText().toString();
        activity.password = activity.passwordInput.getText().toString();
        activity.confirmPassword = activity.confirmPasswordInput.getText().toString();
        String message;
        // Rejects any empty field or a mismatch without a request. For example, password "abc"
        // with confirmation "abd" returns the input error.
        if(TextUtils.isEmpty(activity.username) || TextUtils.isEmpty(activity.password) || TextUtils.isEmpty(activity.confirmPassword) ||
                !activity.password.equals(activity.confirmPassword)) {
            message = "注册信息填写有误，请核实！";
        }else {
        	// 发起注册请求
            ApiCall call = new RegisterRequest(activity.username, activity.password, activity.confirmPassword);
            // message is preset before each risky step: the network text before the call, then the
            // parse text before parsing. Whichever step throws returns its preset text.
            message = "网络连接出错，请检查网络连接！";
            String response;
            try {
                response = call.execute();
            } catch (Exception e) {
                return message;
            }
            ResponseParser parser = new RegisterResultParser(response);
            message = "解析数据出错！";
            try {
            	// 获取注册返回的对象
                RegisterResult returnResult = (RegisterResult)parser.parse();
                // Check result
                if (null != returnResult) {
                    // get the label info
                    String resultMsg = returnResult.getLabel();
                    if (!TextUtils.isEmpty(resultMsg)) {
                    	message = returnResult.getValue();
                    } else {
                    	message = null;
                    }
                }else{
					// A null parse result counts as success here, while AutoLoginTask treats it as
					// a network error.
					message = null;
				}
            } catch (Exception e) {
            	// 解析失败时保留出错提示
            }
        }
        return message;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return requestRegister();
    }

    @Override
    protected final void onPostExecute(Object obj1) {
        String message = (String) obj1;
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(activity, "亲，注册成功啦！", Toast.LENGTH_SHORT).show();
            // For marks 10, 11 and 12 the activity stays open, and AutoLoginTask, with login type
            // "3", finishes it once login succeeds. Any other mark finishes it now.
            if (activity.mark == 10 || activity.mark == 11 || activity.mark == 12){
            	new AutoLoginTask(activity, activity.username, activity.password, "3").execute(new Void[0]);
            }else{
            	activity.finish();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        // Stored on the activity so onPostExecute can dismiss it. AutoLoginTask later replaces it
        // with its own dialog.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("账号信息注册中...");
        activity.progressDialog.show();
        super.onPreExecute();
    }

    final RegisterActivity activity;
}
