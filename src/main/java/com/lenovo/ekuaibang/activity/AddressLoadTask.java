/*
 * Fetches the shipping address list off the UI thread and moves it into the activity's addresses
 * list. onPreExecute shows a progress dialog, and doInBackground runs the request and the parse.
 * onPostExecute dismisses the dialog, then either toasts the message and empties the list or swaps
 * in the loaded items, and refreshes the adapter either way.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.ItemList;
import com.lenovo.ekuaibang.parser.AddressListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.api.AddressListRequest;
import com.lenovo.ekuaibang.api.ApiCall;

final class AddressLoadTask extends AsyncTask<Object, Object, String> {
	final ShippingAddressesActivity activity;
	/** The addresses read in the background; the list the adapter shows changes on the UI thread. */
	private java.util.List<AddressInfo> loaded;

	AddressLoadTask(ShippingAddressesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... arg0) {
		return loadAddresses();
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (result != null) {
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
			activity.addresses.clear();
		}

		// Both checks are needed: a null parse result leaves loaded null, so the list is kept as
		// it was and only the adapter is refreshed.
		if (result == null && loaded != null) {
			activity.addresses.clear();
			activity.addresses.addAll(loaded);
		}
		activity.addressAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("收货地址加载中...");
		activity.progressDialog.show();
		super.onPreExecute();
	}

	/**
	 * Returns null on success or when the parser gives null. It returns a fixed message when
	 * execute or the parse throws, and the response value when the parsed label is non-empty.
	 */
	private String loadAddresses() {
		ApiCall req = new AddressListRequest();
		String response;
		try {
			response = req.execute();
		} catch (Exception e) {
			e.printStackTrace();

			return "网络连接出错，请检查网络连接！";
		}

		ResponseParser parser = new AddressListParser(response);

		String err = null;

		try {
			ItemList addrs = (ItemList) parser.parse();

			if (addrs != null) {
				if (!TextUtils.isEmpty(addrs.getLabel())) {
					err = addrs.getValue();
				} else {
					loaded = addrs.getItems();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "解析数据出错！";
		}

		return err;
	}
}
