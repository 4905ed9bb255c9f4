/*
 * Fetches the cart with CartListRequest off the UI thread and rebuilds the cart screen from the
 * result. doInBackground stores the parsed CartListResult in activity.cartItem. It returns an
 * error text, the result's value when its label is non-empty, or null. onPostExecute dismisses the
 * dialog opened in onPreExecute, toasts any message, then takes the orders as activity.items. A
 * non-empty list resets the selection and redraws; an empty or null list swaps in the cart_empty
 * layout.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.CartListRequest;
import com.lenovo.ekuaibang.model.CartListResult;
import com.lenovo.ekuaibang.parser.ProductListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class CartLoadTask extends AsyncTask<Void, Void, String> {
	/** The outer instance. */
    final ShoppingCartListActivity activity;
    
    /**
     * Instantiates a new cart load task.
     * 
     * @param owner The outer instance.
     */
    CartLoadTask(final ShoppingCartListActivity owner) {
    	activity = owner;
    }
    
    @Override
	protected final String doInBackground(final Void... values) {
		String result = null;
    	
    	// 1.请求获取购物车数据。
    	ApiCall fetchCall = new CartListRequest();
    	String response = null;
    	try {
    		response = fetchCall.execute();
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here skips the assignment to activity.cartItem, so onPostExecute redraws
			// from the previous load's result if there was one.
			result = "网络连接出错，请检查网络连接！";
			return result;
		}
    	
    	// 2.解析返回的数据。
    	ResponseParser parser = new ProductListParser(response);
    	try {
    		activity.cartItem = (CartListResult)parser.parse();
    		if (activity.cartItem != null) {
	    		if (!TextUtils.isEmpty(activity.cartItem.getLabel())) {
	    			result = activity.cartItem.getValue();
	    		}
    		}
		} catch (Exception e) {
			e.printStackTrace();
			// When parse throws, cartItem is not assigned and keeps its earlier value.
			result = "解析数据出错！";
		}
    	
    	return result;
    }
    
    /**
     * 更新界面。
     */
    @Override
	protected final void onPostExecute(final String message) {
    	// 1.关闭加载对话框。
		if (activity.progressDialog != null && 
				activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		
		// 2.显示错误信息或加载数据。
		if (message != null) {
			// 显示错误信息。
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
		// This runs even after an error message was shown, using whatever cartItem holds at that
		// point; with no cart loaded yet there is nothing to show.
		if (activity.cartItem == null) {
			return;
		}
		activity.items = activity.cartItem.getOrders();
		
		// 如果购物车不为空
		if (activity.items != null && activity.items.size() > 0) {
			// Positions in checkedItems belong to the old list, so they are cleared together with
			// the total and checkout count shown for them.
			activity.checkedItems.clear();
			activity.totalView.setText("￥0.0");
			activity.checkoutButton.setText("结算(0)");
			activity.cartAdapter.notifyDataSetChanged();
		} else {
			// 如果购物车为空
			activity.setContentView(R.layout.cart_empty);
			activity.backButton = (Button)activity.findViewById(R.id.backButton);
			activity.backButton.setOnClickListener(activity.clickListener);
		}
	}
    
    /**
     * 显示加载对话框。
     */
    @Override
	protected final void onPreExecute() {
    	activity.progressDialog = new ProgressDialog(activity);
    	activity.progressDialog.setMessage("获取购物车信息...");
    	activity.progressDialog.show();
    	super.onPreExecute();
    }
}
