/*
 * Logs a user in off the main thread for the login activity. onPreExecute shows a progress dialog
 * stored on the activity, and doInBackground sends the login request and parses the account reply.
 * onPostExecute dismisses the dialog, then either toasts the returned text or, when the result is
 * null, sets a static flag chosen by the activity's mark, toasts and finishes the activity. A null
 * result is the only success signal.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.activity.home.PayPublishFragment;
import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.model.ProfileInfo;
import com.lenovo.ekuaibang.parser.AccountParser;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.LoginRequest;

final class LoginTask extends AsyncTask
{
	/**
	 * Sent with the request and, on success, parsed with Integer.valueOf into
	 * E_LoginActivity.loginType, so it must hold a decimal integer. Other text throws there, and
	 * the catch returns the same text as a parse failure.
	 */
	private String loginType;

	private String password;

	private String username;

	public LoginTask(E_LoginActivity activity, String name, String pass,
			String type)
	{
		super();
		loginActivity = activity;
		username = name;
		password = pass;
		loginType = type;
	}

	protected Object doInBackground(Object aobj[])
	{
		return login();
	}

	protected void onPostExecute(Object obj)
	{
		String s = (String) obj;
		if (loginActivity.progressDialog != null
				&& loginActivity.progressDialog.isShowing())
			loginActivity.progressDialog.dismiss();
		// A non-null result is text for the user, and the activity stays open with no flag set.
		if (s != null)
		{
			Toast.makeText(loginActivity, s, Toast.LENGTH_LONG).show();
			return;
		}
		// Each mark sets one static value. 1 sets MainActivity.initialTab to 100; 200 or 250 set
		// UserCenterPage.loginState to 300; 10, 11 or 12 store the mark itself in
		// ProductShowActivity.pendingAction; 20 sets PayPublishFragment.pendingLoginFlag. Any
		// other mark sets nothing, but the login still toasts and finishes.
		if (loginActivity.mark == 1)
			MainActivity.initialTab = 100;
		else if (loginActivity.mark == 200
				|| loginActivity.mark == 250)
			UserCenterPage.loginState = 300;
		else if (loginActivity.mark == 10 || loginActivity.mark == 11
				|| loginActivity.mark == 12)
			ProductShowActivity.pendingAction = loginActivity.mark;
		else if (loginActivity.mark == 20)
			PayPublishFragment.pendingLoginFlag = 20;
		Toast.makeText(loginActivity, "\u4EB2\uFF0C\u767B\u5F55\u6210\u529F\u5566\uFF01",
				Toast.LENGTH_SHORT).show();
		loginActivity.finish();
	}

	protected void onPreExecute()
	{
		loginActivity.progressDialog = new ProgressDialog(loginActivity);
		loginActivity.progressDialog.setMessage("\u6B63\u5728\u767B\u5F55...");
		loginActivity.progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * An empty label in the parsed profile means success, and a non-empty one means its value is
	 * the error text. A null profile means no answer came and returns the network error.
	 */
	private String login()
	{
		ApiCall loginrequest = new LoginRequest(username, password,
				loginType);
		String s;
		try
		{
			s = loginrequest.execute();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
		}
		String s1;
		try
		{
			ProfileInfo profileinfo = (ProfileInfo) new AccountParser(s).parse();
			if (profileinfo == null)
			{
				// A reply that parses to null is reported with the same text as a failed request.
				s1 = "\u7F51\u7EDC\u8FDE\u63A5\u51FA\u9519\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
			}
			else if (TextUtils.isEmpty(profileinfo.getLabel()))
			{
				// The static login type is updated only on this success path, just before null is
				// returned.
				E_LoginActivity.loginType = Integer.valueOf(loginType);
				s1 = null;
			}
			else
			{
				s1 = profileinfo.getValue();
			}
		}
		catch (Exception exception1)
		{
			exception1.printStackTrace();
			return "\u89E3\u6790\u6570\u636E\u51FA\u9519\uFF01";
		}
		return s1;
	}

	final E_LoginActivity loginActivity;

}
