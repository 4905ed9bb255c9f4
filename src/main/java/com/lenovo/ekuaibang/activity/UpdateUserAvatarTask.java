/*
 * Uploads activity.avatarBitmap as the new profile picture off the UI thread. onPreExecute shows a
 * progress dialog, and doInBackground sends the profile request and parses the reply.
 * onPostExecute closes the dialog and then toasts the error. On success it instead saves the
 * bitmap locally under "user/", sets UserCenterPage.loginState to 100 and shows the bitmap in the
 * avatar view.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.activity.home.UserCenterPage;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.UpdateProfileRequest;
import com.lenovo.ekuaibang.image.PicStorage;
import com.lenovo.ekuaibang.model.UidResponse;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.UidParser;

final class UpdateUserAvatarTask extends AsyncTask {

	final UserInfoActivity activity;

	UpdateUserAvatarTask(UserInfoActivity paramActivity) {
		this.activity = paramActivity;
	}

	/**
	 * 保存修改信息。
	 * 
	 * @return 返回错误提示信息，成功则返回null。
	 */
	private String saveUserInfo() {
		// 构造API请求对象
		ApiCall apiCall = new UpdateProfileRequest(null,
				this.activity.avatarBitmap);

		// The request was built with null as the first argument and the bitmap as the second;
		// UpdateUserNameTask passes the name and null.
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
			UidResponse uidResponse = (UidResponse) parser.parse();
			// A reply that parses to null leaves error null and counts as success, the same as an
			// empty label.
			if (uidResponse != null) {
				// 检查包状态，如果正常则返回null，如果不正常则返回来自服务器的提示信息
				if (!TextUtils.isEmpty(uidResponse.getLabel())) {
					error = uidResponse.getValue();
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
		return saveUserInfo();
	}

	/**
	 * 当保存结束后。这里的参数是doInBackground函数的返回值。
	 */
	@Override
	protected final void onPostExecute(Object object) {
		String error = (String) object;
		if ((this.activity.progressDialog != null)
				&& (this.activity.progressDialog.isShowing())) {
			this.activity.progressDialog.dismiss();
		}
		if (error != null) {
			Toast.makeText(this.activity, error, Toast.LENGTH_LONG).show();
		} else {
			// The stored file is keyed by userBean.getOrderId(), so userBean must be set by the
			// time the task finishes.
			PicStorage.saveBitmap(this.activity.avatarBitmap, "user/", this.activity.userBean
					.getOrderId());
			UserCenterPage.loginState = 100;
			// The view changes only after the server accepted the upload, so a failure leaves the
			// previous avatar showing.
			this.activity.avatarView.setImageBitmap(this.activity.avatarBitmap);
		}
	}

	/**
	 * 在开始保存前启动提示框。
	 */
	@Override
	protected final void onPreExecute() {
		// 创建对话框并显示
		this.activity.progressDialog = new ProgressDialog(
				this.activity);
		// 设置对话框消息内容
		this.activity.progressDialog.setMessage("正在保存修改信息...");
		this.activity.progressDialog.show();
		super.onPreExecute();
	}
}
