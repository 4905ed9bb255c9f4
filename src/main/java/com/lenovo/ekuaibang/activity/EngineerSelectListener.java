/*
 * Receives the engineer looked up after a favorite engineer is clicked and opens
 * EngineerDetailActivity with it under the "engineer" extra; a null result does nothing and shows
 * no message.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;

import com.lenovo.ekuaibang.model.StoreInfo;
import com.lenovo.ekuaibang.callback.EngineerCallback;

final class EngineerSelectListener implements EngineerCallback {
	final ShopCollectItemClickListener listener;

	EngineerSelectListener(ShopCollectItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onResult(StoreInfo storeInfo) {
		if (storeInfo != null) {
			Intent intent = new Intent(listener.activity, EngineerDetailActivity.class);
			intent.putExtra("engineer", storeInfo);
			listener.activity.startActivity(intent);
		}

	}
}
