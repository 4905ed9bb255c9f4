/*
 * Logs in with the name and password saved in preferences and, on success, opens the shipping
 * addresses screen. onPreExecute shows a progress dialog kept on the fragment. login runs in the
 * background and returns null for success or a message otherwise. onPostExecute dismisses the
 * dialog, then either toasts that message or toasts success and starts ShippingAddressesActivity
 * for a result.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.activity.ShippingAddressesActivity;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

public final class LoginTask extends AsyncTask
{
    final PayPublishFragment activity;
    
    public LoginTask(PayPublishFragment paypublishfragment)
    {
        super();
        activity = paypublishfragment;
    }

    /**
     * An empty name or password skips the network call. A null profile means no answer came and
     * gives the network error; an empty label counts as success. A non-empty label returns
     * getValue() as the message.
     */
    private String login()
    {
        String password;
        String s = null;
        // Both values come from preferences under fixed keys; a key that was never saved reads as
        // null and ends in the empty-field message.
        String name = PreferenceUtils.getString(activity.context, "key_login_name", null);
        password = PreferenceUtils.getString(activity.context, "key_login_pass", null);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            s = "用户名或密码不能为空！";
        } else {
            ApiCall loginrequest = new LoginRequest(name, password, "3");
            String response = null;
            try
            {
                response = loginrequest.execute();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                // Returning here skips parsing, since there is no response to parse.
                return "网络连接出错，请检查网络连接！";
            }
            
            ResponseParser accountparser = new AccountParser(response);
            try {
                ProfileInfo profileinfo = (ProfileInfo)accountparser.parse();
                if(profileinfo == null) {
                    s = "网络连接出错，请检查网络连接！";
                } else {
                    s = null;
                    if(!TextUtils.isEmpty(profileinfo.getLabel()))
                    {
                        s = profileinfo.getValue();
                    }
                }
            } 
            catch(Exception exception1) {
                exception1.printStackTrace();
                s = "解析数据出错！";
            }
        }
        
        return s;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return login();
    }

    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // Checked for null and showing so that dismiss is called only on a live dialog.
        if(activity.progressDialog != null && activity.progressDialog.isShowing()){
            activity.progressDialog.dismiss();
        }
        if(s != null) {
            Toast.makeText(activity.context, s, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, "亲，登录成功啦！", Toast.LENGTH_SHORT).show();
            // The screen is started for a result with request code 1233 from the fragment's
            // context, which must be an Activity for the cast to succeed.
            Intent intent = new Intent(activity.context, ShippingAddressesActivity.class);
            intent.putExtra("mark", "8001");
            ((Activity)activity.context).startActivityForResult(intent, 1233);
        }
    }

    protected final void onPreExecute()
    {
        // onPreExecute runs on the main thread before doInBackground, so the dialog is up before
        // the request starts. It replaces any earlier dialog object held in the shared field.
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage("正在登录...");
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
