/*
 * Performs one add or delete request on a worker thread behind a progress dialog, which
 * onPreExecute always opens and onPostExecute always closes. submit picks the request and the
 * parser from removeFavorite. It folds each outcome into one string for the callback.
 */
package com.lenovo.ekuaibang.callback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.AddTypedFavoriteRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.DeleteFavoriteRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.TitleModel;
import com.lenovo.ekuaibang.parser.FavoriteIdParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

/**
 * Adds value with a type, or deletes value when removeFavorite is set; a non-null result means
 * success.
 */
public final class SubmitTask extends AsyncTask {

	private Context context;
	private ResultCallback callback;
	private ProgressDialog progressDialog;
	private int type = 1;
	private String value = "";
	private boolean removeFavorite = false;

	public SubmitTask(Context context, String value, int type,
			boolean removeFavorite) {
		this.context = context;
		this.value = value;
		this.type = type;
		this.removeFavorite = removeFavorite;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submit();
	}

	@Override
	protected void onPostExecute(Object result) {
		String title = (String) result;
		super.onPostExecute(title);
		// There is no showProgress check here because onPreExecute always creates the dialog, so
		// it exists by this point.
		progressDialog.dismiss();
		if (callback != null) {
			callback.onResult(title);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在执行操作...");
		progressDialog.show();
	}

	private String submit() {
		String title = null;
		try {
			if (!removeFavorite) {
				ApiCall api = new AddTypedFavoriteRequest(value, type);
				String response = api.execute();
				ResponseParser parser = new FavoriteIdParser(response);
				TitleModel model = (TitleModel) parser.parse();
				// On add, the returned title itself is the result, and an empty title counts as
				// failure.
				if (model != null && !TextUtils.isEmpty(model.getTitle())) {
					title = model.getTitle();
				}
			} else {
				ApiCall api = new DeleteFavoriteRequest(value);
				String response = api.execute();
				ResponseParser parser = new SuccessFlagParser(response);
				FlagModel model = (FlagModel) parser.parse();
				// On delete, a true flag maps to the fixed text "success", so callers should test
				// for non-null rather than for the text.
				if (model != null && model.getFlag()) {
					title = "success";
				}
			}
		} catch (Exception e) {
			// An exception from either branch ends with a null result, the same as a failed
			// response.
			e.printStackTrace();
		}
		return title;
	}
}
