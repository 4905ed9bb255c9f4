/*
 * Saves activity.name as the new nickname off the UI thread. onPreExecute shows a progress dialog,
 * and doInBackground sends the profile request and parses the reply. onPostExecute closes the
 * dialog, then toasts the error or, on success, copies the name into the static
 * UserInfoActivity.nickname, confirms with a short toast and closes the screen.
 * UserNameClickListener fills activity.name and skips empty names before starting it.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.UpdateProfileRequest;
import com.lenovo.ekuaibang.model.UidResponse;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.UidParser;

final class UpdateUserNameTask extends AsyncTask {

	final UserNameUpdateActivity activity;

	UpdateUserNameTask(UserNameUpdateActivity paramUserNameUpdateActivity) {
		this.activity = paramUserNameUpdateActivity;
	}

	/**
	 * 保存修改后的昵称。
	 * 
	 * @return 返回错误提示信息，成功则返回null。
	 */
	private String updateUserName() {
		// The name is read here on the background thread and the avatar argument is null.
		ApiCall apiCall = new UpdateProfileRequest(activity.name, null);

		String response;
		try {
			// 执行该请求，返回结果
			response = apiCall.execute();
		} catch (Exception e) {
			e.printStackTrace();
			return "网络连接出错，请检查网络连接！";
		}

		// 解析结果前先构造解析器对象
		ResponseParser parser = new UidParser(response);
		String error = null;
		try {
			// 解析数据，如果正常则返回一个数据对象
			UidResponse uid = (UidResponse) parser.parse();
			// A null parse result leaves error null, so onPostExecute treats it as success.
			if (uid != null) {
				// 检查包状态，如果正常则返回null，如果不正常则返回来自服务器的提示信息
				if (!TextUtils.isEmpty(uid.getLabel())) {
					error = uid.getValue();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = "解析数据出错！";
		}
		return error;
	}

	@Override
	protected final Object doInBackground(Object[] paramArrayofObject) {
		return updateUserName();
	}

	/**
	 * 当保存结束后。这里的参数是doInBackground函数的返回值。
	 */
	@Override
	protected final void onPostExecute(Object object) {
		String error = (String) object;
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		} else {
			// The static nickname is set only on success; the logout path in UserInfoClickListener
			// sets it back to null.
			UserInfoActivity.nickname = activity.name;
			Toast.makeText(activity, "昵称已修改！", Toast.LENGTH_SHORT).show();
			// The screen closes only after a successful save; on error it stays open so the name
			// can be edited again.
			activity.finish();
		}
	}

	/**
	 * 在开始保存前启动提示框。
	 */
	@Override
	protected final void onPreExecute() {
		// 创建对话框并显示
		activity.progressDialog = new ProgressDialog(activity);
		// 设置对话框消息内容
		activity.progressDialog.setMessage("正在保存修改信息...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
