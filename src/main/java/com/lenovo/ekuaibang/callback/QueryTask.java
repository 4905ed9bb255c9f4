/*
 * Runs one request with no dialog or toast, so the callback's argument is the caller's only sign
 * of the outcome.
 */
package com.lenovo.ekuaibang.callback;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.AddFavoriteRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.model.TitleModel;
import com.lenovo.ekuaibang.parser.FavoriteIdParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

/**
 * Query Task
 */
public final class QueryTask extends AsyncTask {
	/**
	 * Sends the target id and type off the UI thread and passes the parsed title, or null, to the
	 * callback.
	 */
	private int type = 1;
	private String targetId = "";
	private StringCallback callback;

	public QueryTask(String targetId, int type) {
		this.type = type;
		this.targetId = targetId;
	}

	public void setCallback(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchResult();
	}

	/**
	 * Starts as null, so every path other than success returns nothing.
	 */
	private String fetchResult() {
		String title = null;
		try {
			ApiCall api = new AddFavoriteRequest(targetId, type);
			String response = api.execute();
			ResponseParser parser = new FavoriteIdParser(response);
			TitleModel model = (TitleModel) parser.parse();
			// A model with an empty title counts the same as no model, and the callback gets null
			// either way.
			if (model != null && !TextUtils.isEmpty(model.getTitle())) {
				title = model.getTitle();
			}
		} catch (Exception e) {
			// Any network or parse exception is swallowed here and also ends as null, so callers
			// cannot tell one failure from another.
			e.printStackTrace();
		}
		return title;
	}

	@Override
	protected void onPostExecute(Object result) {
		String title = (String) result;
		super.onPostExecute(title);
		if (callback != null) {
			callback.onResult(title);
		}
	}
}
