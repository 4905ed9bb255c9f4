/*
 * Changes the user's password in the background for UserPwdUpdateActivity and reports the outcome.
 * It reads the activity's three password fields and writes its progressDialog and userBean, which
 * pass between the steps in order. onPreExecute shows the dialog, doInBackground sends
 * SetPasswordRequest and parses the reply, and onPostExecute dismisses the dialog and shows a
 * toast. The background result is an error message, or null when there is none.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.SetPasswordRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;
import com.lenovo.ekuaibang.util.PreferenceUtils;

final class UpdatePasswordTask extends AsyncTask {
	final UserPwdUpdateActivity activity;

	UpdatePasswordTask(UserPwdUpdateActivity activity2) {
		super();
		this.activity = activity2;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return updatePassword();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在保存修改信息...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * A network failure returns the connection message and a parse failure returns the parse
	 * message. A reply with a non-empty label returns its value as the message. A null parse
	 * result, or an empty label, returns null.
	 */
	private String updatePassword() {
		String result = null;
		ApiCall api = new SetPasswordRequest(activity.oldPwd, activity.newPwd, activity.confirmPwd);
		String response;
		try {
			response = api.execute();
		} catch (Exception e2) {
			e2.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}
		ResponseParser parser = new SuccessFlagParser(response);
		try {
			activity.userBean = (FlagModel) parser.parse();
			if (activity.userBean != null) {
				if (!TextUtils.isEmpty(activity.userBean.getLabel())) {
					result = activity.userBean.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "解析数据出错！";
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String error = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// A null message alone does not mean success: userBean must also be non-null with its flag
		// true, or the failure toast is shown.
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		} else if (activity.userBean != null && activity.userBean.getFlag()) {
			Toast.makeText(activity, "密码修改成功！", Toast.LENGTH_LONG).show();
			// 已记住的密码随之更新，以后的自动登录才能成功
			if (PreferenceUtils.getString(activity, "key_login_pass", null) != null)
				PreferenceUtils.putString(activity, "key_login_pass", activity.newPwd);
			// The activity closes only on success, so after any failure the user stays on the
			// form.
			activity.finish();
		} else {
			Toast.makeText(activity, "密码修改失败！", Toast.LENGTH_LONG).show();
		}
	}
}
