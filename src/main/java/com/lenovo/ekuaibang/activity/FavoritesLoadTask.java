/*
 * Runs the favorites request for the activity's favoriteType and parses the reply with that type's
 * parser. The parsed object is stored on the activity (shopInfo, shopListResponse or
 * productItemList) from the background thread, and onPostExecute reads it back on the UI thread.
 * Both methods branch on favoriteType, so onPostExecute finds its data only if the type is
 * unchanged in between. On success it points collects at the parsed list and hides sideLayout;
 * otherwise it empties collects and shows sideLayout.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lenovo.ekuaibang.model.OrderSearchResult;
import com.lenovo.ekuaibang.model.ProductItemList;
import com.lenovo.ekuaibang.model.ShopListResponse;
import com.lenovo.ekuaibang.parser.EngineerListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.ShopListParser;
import com.lenovo.ekuaibang.parser.ShopProductListParser;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.FavoriteListRequest;

/**
 * Loads favorites for the current favoriteType and puts them in the list. A non-null result is an
 * error message; null means success or no data.
 */
final class FavoritesLoadTask extends AsyncTask<Object, Object, String> {
	final ShopCollectListActivity activity;

	/**
	 * Returns the network message when execute throws, and the parse message when parsing or the
	 * cast throws. It returns the response value when the parsed label is non-empty, and null
	 * otherwise, including when the parser returns null.
	 */
	private String loadCollectList() {

		// initialize request
		ApiCall req = new FavoriteListRequest(activity.favoriteType);
		String response;

		try {
			response = req.execute();
		} catch (Exception e) {
			e.printStackTrace();

			return "网络连接出错，请检查网络连接！";
		}

		if (activity.favoriteType == 1) {
			ResponseParser parser = new EngineerListParser(response);
			try {
				// The object is stored before the label check, so an error reply still replaces
				// whatever was stored from the previous load.
				activity.shopInfo = (OrderSearchResult) parser.parse();
				if (activity.shopInfo != null) {
					if (!TextUtils.isEmpty(activity.shopInfo.getLabel())) {
						return activity.shopInfo.getValue();
					} else {
						return null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "解析数据出错！";
			}
		} else if (activity.favoriteType == 2) {
			ResponseParser parser = new ShopListParser(response);
			try {
				activity.shopListResponse = (ShopListResponse) parser.parse();
				if (activity.shopListResponse != null) {
					if (!TextUtils.isEmpty(activity.shopListResponse.getLabel())) {
						return activity.shopListResponse.getValue();
					} else {
						return null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "解析数据出错！";
			}
		} else if (activity.favoriteType == 3) {
			ResponseParser parser = new ShopProductListParser(response);
			try {
				activity.productItemList = (ProductItemList) parser.parse();
				if (activity.productItemList != null) {
					if (!TextUtils.isEmpty(activity.productItemList.getLabel())) {
						return activity.productItemList.getValue();
					} else {
						return null;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "解析数据出错！";
			}
		}

		// Also reached when favoriteType is not 1, 2 or 3.
		return null;
	}

	FavoritesLoadTask(ShopCollectListActivity activity) {
		this.activity = activity;
	}

	protected String doInBackground(Object... arg0) {
		return loadCollectList();
	}

	@Override
	protected void onPostExecute(String result) {
		String err = result;

		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// On error the current list is emptied in place and sideLayout is shown; this path never
		// reads the parsed objects.
		if (err != null) {
			Toast.makeText(activity, err, Toast.LENGTH_LONG).show();

			activity.collects.clear();

			activity.collectAdapter.notifyDataSetChanged();

			activity.sideLayout.setVisibility(View.VISIBLE);
		} else {
			if (activity.favoriteType == 1) {
				// A missing or empty list counts as no favorites. For example, 0 orders takes the
				// else branch, which clears collects and shows sideLayout.
				if (activity.shopInfo != null && activity.shopInfo.getOrders().size() > 0) {
					// collects is reassigned to the list getOrders returns, and the adapter, which
					// reads activity.collects on each call, sees it after the notify.
					activity.collects = activity.shopInfo.getOrders();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.GONE);
				} else {
					activity.collects.clear();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.VISIBLE);
				}
			} else if (activity.favoriteType == 2) {
				if (activity.shopListResponse != null && activity.shopListResponse.getShops().size() > 0) {
					activity.collects = activity.shopListResponse.getShops();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.GONE);
				} else {
					activity.collects.clear();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.VISIBLE);
				}
			} else if (activity.favoriteType == 3) {
				if (activity.productItemList != null && activity.productItemList.getItems().size() > 0) {
					activity.collects = activity.productItemList.getItems();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.GONE);
				} else {
					activity.collects.clear();

					activity.collectAdapter.notifyDataSetChanged();

					activity.sideLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// A new dialog is created on each run and stored on the activity, where onPostExecute
		// looks it up to dismiss it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在获取收藏列表...");
		activity.progressDialog.show();
		super.onPreExecute();
	}
}
