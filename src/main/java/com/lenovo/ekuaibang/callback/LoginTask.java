/*
 * Logs in off the UI thread with the user name and password stored in preferences. doLogin returns
 * null on success or a message naming the failure. onPostExecute turns that into a toast and a
 * success flag for the listener. The message is the only channel between the two steps, so any new
 * failure path must return non-null text.
 */
package com.lenovo.ekuaibang.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.LoginRequest;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

/**
 * Login Task
 */
public final class LoginTask extends AsyncTask {

	private Context context;
	private LoginListener listener;
	private boolean showProgress = false;
	private ProgressDialog progressDialog;

	public LoginTask(Context context) {
		this.context = context;
		// With showProgress false, onPreExecute shows no dialog and onPostExecute dismisses none.
		// Both checks must test the same flag.
		showProgress = false;
	}

	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doLogin();
	}

	private String doLogin() {
		String message = null;
		String username = PreferenceUtils.getString(context, "key_login_name",
				null);
		String passwd = PreferenceUtils.getString(context, "key_login_pass",
				null);

		// Both values are checked before any request, so empty credentials never reach the
		// network.
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)) {
			message = "用户名或密码不能为空！";
		} else {
			ApiCall request = new LoginRequest(username, passwd, "3");
			String response = null;
			try {
				response = request.execute();
			} catch (Exception e) {
				e.printStackTrace();
				message = "网络连接出错，请检查网络连接！";
				// Returning early keeps the parser from running on a null response.
				return message;
			}

			ResponseParser parser = new AccountParser(response);
			try {
				ProfileInfo info = (ProfileInfo) parser.parse();
				// No info means no answer came (HttpUtil gives null when the request fails); a
				// non-empty label marks a server failure and its value becomes the message; an
				// empty label counts as success.
				if (info == null) {
					message = "网络连接出错，请检查网络连接！";
				} else if (!TextUtils.isEmpty(info.getLabel())) {
					message = info.getValue();
				} else {
					message = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				message = "解析数据出错！";
			}
		}

		return message;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在登录...");
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		String message = (String) result;
		super.onPostExecute(result);
		if (showProgress)
			progressDialog.dismiss();
		// Success depends only on a null message. For example, a server error value becomes a long
		// toast and false.
		boolean success = true;
		if (message == null) {
			Toast.makeText(context, "亲，登录成功啦！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			success = false;
		}

		if (listener != null) {
			listener.onResult(success);
		}
	}
}
