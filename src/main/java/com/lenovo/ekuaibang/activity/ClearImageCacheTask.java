/*
 * Clears the cached images off the UI thread while a progress dialog stored on SetActivity is
 * shown, then dismisses the dialog and toasts the message returned by doInBackground.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lenovo.ekuaibang.image.PicStorage;

final class ClearImageCacheTask extends AsyncTask<Object, Object, Object> {

	final SetActivity activity;
	
	ClearImageCacheTask(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		PicStorage.clearPicCache();
		return "缓存图片已经清除！";
	}

	@Override
	protected final void onPostExecute(Object result) {
		// doInBackground returns only this one string, so the cast here always succeeds.
		String msg = (String) result;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在清除缓存图片...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
