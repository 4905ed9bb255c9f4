/*
 * Loads the order preview for the confirm-order screen in the background and fills the activity
 * with the result. onPreExecute cancels the task when there is no network, and otherwise shows a
 * progress dialog. doInBackground sends a BuyRequest built from the three GlobalCache values and
 * parses the reply into a CategoryData. When the result has no label and at least one product,
 * onPostExecute adds the first product's row, shows the first address if there is one, and shows
 * the total price. Any other outcome ends in an error dialog, a toast, or only a view refresh.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.BuyRequest;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CategoryData;
import com.lenovo.ekuaibang.model.GlobalCache;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.parser.OrderPreviewParser;

final class ProductQueryTask extends ErrorAsyncTask {
	ProgressDialog dialog;
	final ConfirmOrderActivity activity;

	ProductQueryTask(ConfirmOrderActivity confirmOrderActivity) {
		super();
		this.activity = confirmOrderActivity;
	}

	ProductQueryTask(ConfirmOrderActivity confirmOrderActivity, byte unused) {
		this(confirmOrderActivity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadOrderInfo();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Cancelling here makes AsyncTask call onCancelled instead of onPostExecute, so
		// onPostExecute never meets a dialog that was not created.
		if (!ConfirmOrderActivity.checkNetworkOrShowDialog((Context) this.activity)) {
			cancel(true);
		} else {
			this.dialog = DialogUtil.showProgressDialog(this.activity, "正在加载数据,请稍候...");
		}
	}

	/**
	 * Returns null when the request or the parse throws. The exception is stored with setError so
	 * onPostExecute can report it.
	 */
	private CategoryData loadOrderInfo() {
		CategoryData userBean = null;
		try {
			BuyRequest api = new BuyRequest(GlobalCache.cachedKey, GlobalCache.cachedValue, GlobalCache.cachedArray);
			String response = api.execute();
			userBean = (CategoryData) new OrderPreviewParser(response).parse();
		} catch (Exception e) {
			e.printStackTrace();
			setError(e);
		}
		return userBean;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String value = null;
		String error;
		String label;
		CategoryData userBean = (CategoryData) result;
		super.onPostExecute(userBean);
		this.dialog.dismiss();
		// A null result with no stored error leaves both error and label null, so no dialog
		// appears and only updateViews runs.
		if (userBean == null) {
			label = null;
			error = null;
			if (getError() != null) {
				error = getError().toString();
			}
		} else {
			label = null;
			try {
				label = userBean.getLabel();
				value = userBean.getValue();
				// An empty label is the success case. A non-empty label falls through as an error
				// code and is shown as "ErrorCode : " plus the label, then the value on a new
				// line.
				if (TextUtils.isEmpty(label)) {
					this.activity.products = userBean.getRightItems();
					if (this.activity.products == null) {
						// This return skips both the error dialogs and the final updateViews.
						Toast.makeText(this.activity, "产品为空！！", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only the first product gets a row, even when the list holds more. An empty
					// list ends with no dialog, only updateViews.
					if (this.activity.products.size() > 0) {
						Product product = (Product) this.activity.products.get(0);
						this.activity.deliveryInfoView.addProductRow(new ProductRow(this.activity, product));
						this.activity.updateViews();
						// An empty address list calls showAddress(null), which leaves the address
						// block as it was.
						if (userBean.getLeftItems().size() == 0) {
							this.activity.addressSelector.showAddress(null);
						} else {
							this.activity.address = (AddressInfo) userBean.getLeftItems().get(0);
							this.activity.addressSelector.showAddress(this.activity.address);
						}
						// The result's title carries the order total, which is stored on the
						// activity and then displayed.
						this.activity.totalPrice = userBean.getTitle();
						this.activity.orderViews.setPrice(this.activity.totalPrice);
						return;
					}
				}
				error = null;
			} catch (Exception e2) {
				e2.printStackTrace();
				error = e2.toString();
			}
		}
		// A thrown exception takes priority over a label error code when both could apply.
		if (!TextUtils.isEmpty(error)) {
			DialogUtil.showAlertDialog(this.activity, new StringBuilder("抱歉出错了...").append(error).toString(), "确定");
		} else if (!TextUtils.isEmpty(label)) {
			DialogUtil.showAlertDialog(this.activity, new StringBuilder("ErrorCode : ").append(label).append("\n").append(value).toString(), "确定");
		}
		this.activity.updateViews();
	}
}
