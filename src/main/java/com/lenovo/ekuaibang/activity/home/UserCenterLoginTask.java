/*
 * Runs the saved-credentials login off the UI thread. onPreExecute shows a progress dialog stored
 * on the owning page, and doInBackground returns null or an error text. onPostExecute then toasts
 * the result, and on success it chains the profile load.
 */
package com.lenovo.ekuaibang.activity.home;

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

/**
 * Logs in with credentials saved in preferences, then starts UserInfoLoadTask on success.
 */
public final class UserCenterLoginTask extends AsyncTask
{

	public UserCenterLoginTask(UserCenterPage usercenterpage) {
		super();
		owner = usercenterpage;
	}

	/**
	 * Returns null on success, otherwise the message to toast. A null parse result means no
	 * answer came and gives the network error.
	 */
	private String performLogin() {
		// Both values come from the same preferences that a saved login fills. Null is the default
		// when they are absent.
		String name = PreferenceUtils.getString(owner.context, "key_login_name", null);
		String password = PreferenceUtils.getString(owner.context, "key_login_pass", null);
		// A missing stored name or password fails without any network call.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
			return "用户名或密码不能为空！";
		}
		String response;
		// The third argument is passed through unchanged to the request.
		ApiCall apicall = new LoginRequest(name, password, "3");
		try {
			response = apicall.execute();
		} catch (Exception exception) {
			exception.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		// Parsing runs only when the request returned. A request that throws ends above with the
		// network message.
		ResponseParser responseparser = new AccountParser(response);
		try {
			ProfileInfo information = (ProfileInfo) responseparser
					.parse();
			if (information != null) {
				// A non-empty label marks a server-side failure, and its value text becomes the
				// toast.
				if (!TextUtils.isEmpty(information.getLabel())) {
					return information.getValue();
				}

			} else {
				return "网络连接出错，请检查网络连接！";
			}
		} catch (Exception exception1) {
			exception1.printStackTrace();
			return "解析数据出错！";
		}

		// Reached only when a profile came back with an empty label, which is the success case.
		return null;

	}

	@Override
	protected final Object doInBackground(Object[] aobj)
	{
		return performLogin();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		String s = (String)obj;
		// Dismisses only a dialog that is still showing, so one closed elsewhere is left alone.
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		if (s != null) 
		{
			Toast.makeText(owner.context, s, Toast.LENGTH_LONG).show();
			// Any failure, including missing credentials, sets 250 so the next avatar tap opens
			// login.
			UserCenterPage.loginState = 250;
		} 
		else 
		{
			Toast.makeText(owner.context, "亲，登录成功啦！", Toast.LENGTH_SHORT).show();
			// Started after the dismiss above, because its onPreExecute replaces
			// owner.progressDialog.
			new UserInfoLoadTask(owner).execute(new Void[0]);
		}
	}

	@Override
	protected final void onPreExecute() 
	{
		owner.progressDialog = new ProgressDialog(owner.context);
		owner.progressDialog.setMessage("正在登录...");
		owner.progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * Supplies the context and the shared progressDialog slot that this task and UserInfoLoadTask
	 * both write.
	 */
	final UserCenterPage owner;
}
