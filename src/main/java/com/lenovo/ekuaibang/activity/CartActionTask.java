/*
 * Runs one cart update for ShoppingCartListActivity off the UI thread and applies the outcome to
 * the activity's fields and views. doInBackground either returns the local result "OK" or sends
 * CartUpdateRequest with the activity's cartId, cartToken and checkedCount, storing the parsed
 * FlagModel in activity.helper. onPostExecute reads the returned string and that helper. "OK"
 * clears the selection locally, null with a true flag reloads the cart through CartLoadTask, and
 * any other string is shown as a toast.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.CartUpdateRequest;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessFlagParser;

final class CartActionTask extends AsyncTask<Void, Void, String> {
	/** The outer instance. */
    final ShoppingCartListActivity activity;
    
    /**
     * Instantiates a new cart action task.
     * 
     * @param owner The outer instance.
     */
    CartActionTask(final ShoppingCartListActivity owner) {
    	activity = owner;
    }
    
    @Override
	protected final String doInBackground(final Void... values) {
		String result = null;
    	
    	// 1.执行购物车操作。
    	if (activity.checkedCount == 1 && activity.cartToken == null) {
    		// No request is sent when checkedCount is 1 and cartToken is null. onPreExecute tests
    		// the same pair and opens no dialog, so the "OK" branch of onPostExecute has none to
    		// dismiss.
    		result = "OK";
    	} else {
	    	ApiCall actionCall = new CartUpdateRequest(activity.cartId, 
	    			activity.cartToken, activity.checkedCount);
	    	String response = null;
	    	try {
	    		response = actionCall.execute();
			} catch (Exception e) {
				e.printStackTrace();
				// Returns before any parsing, so activity.helper keeps its earlier value and
				// onPostExecute toasts this text.
				result = "网络连接出错，请检查网络连接！";
				return result;
			}
	    	
	    	// 2.解析返回的数据。
	    	ResponseParser parser = new SuccessFlagParser(response);
	    	try {
	    		activity.helper = (FlagModel)parser.parse();
	    		if (activity.helper != null) {
		    		// An empty label leaves result null, so onPostExecute decides by the flag; a
		    		// non-empty label makes the label's value the message to show.
		    		if (!TextUtils.isEmpty(activity.helper.getLabel())) {
		    			result = activity.helper.getValue();
		    		}
	    		}
			} catch (Exception e) {
				e.printStackTrace();
				result = "解析数据出错！";
			}
    	}
    	
    	return result;
    }
    
    /**
     * 更新界面。
     */
    @Override
	protected final void onPostExecute(final String message) {
		if ("OK".equals(message)) {
			// 更新界面。
			activity.checkedItems.clear();
			activity.totalView.setText("￥0.0");
			activity.checkoutButton.setText("结算(0)");
			activity.cartAdapter.notifyDataSetChanged();
			activity.editMode = false;
			activity.checkedCount = 0;
			activity.cartToken = null;
			activity.editButton.setBackgroundResource(R.drawable.checkout_btn_normal);
		} else {
	    	// 1.关闭加载对话框。
			if (activity.progressDialog != null && 
					activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			
			// 2.显示错误信息或完成操作。
			if (message != null) {
				// 显示错误信息。
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			} else {
				// A null message means the request and parse succeeded with an empty label, so the
				// flag decides the outcome; an empty reply (no helper) counts as a failure.
				if (activity.helper != null && activity.helper.getFlag()) {
					Toast.makeText(activity, "操作成功！", Toast.LENGTH_SHORT).show();
					
					// CartLoadTask's onPreExecute puts a new dialog in activity.progressDialog, so
					// the old one has to be dismissed above, before it loses its only reference.
					CartLoadTask task = new CartLoadTask(activity);
					task.execute();
					activity.editMode = false;
					activity.checkedCount = 0;
					activity.cartToken = null;
					activity.editButton.setBackgroundResource(R.drawable.checkout_btn_normal);
				} else {
					Toast.makeText(activity, "操作失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
    
    /**
     * 显示加载对话框。
     */
    @Override
	protected final void onPreExecute() {
    	if (activity.checkedCount == 1 && activity.cartToken == null) {
    		return;
    	}
    	
    	activity.progressDialog = new ProgressDialog(activity);
    	activity.progressDialog.setMessage("正在执行操作...");
    	activity.progressDialog.show();
    	super.onPreExecute();
    }
}
