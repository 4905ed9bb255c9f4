/*
 * Loads an order preview for BuySureOrderActivity on a background thread and fills the activity's
 * fields with it. doInBackground sends a buy request built from productsJson and parses the reply
 * into activity.categoryData. It returns text only when something failed. onPostExecute closes the
 * progress dialog opened in onPreExecute, then either toasts that text or shows the first address,
 * the price and the products grouped by dealer.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.model.AddressInfo;
import com.lenovo.ekuaibang.model.CategoryData;
import com.lenovo.ekuaibang.model.OrderGroup;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.BuyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class OrderDataLoadTask extends AsyncTask
{
  final BuySureOrderActivity activity;

  OrderDataLoadTask(BuySureOrderActivity buysureorderactivity)
  {
    super();
    this.activity = buysureorderactivity;
  }

  /**
   * Returns null on success. A network failure, a parse failure or a non-empty label each produce
   * text to show instead. categoryData is written here on the background thread and read later in
   * onPostExecute.
   */
  private String loadOrderData() {
    String result = null;
    ApiCall request = new BuyRequest("2", null, activity.productsJson);
    String data = null;
    try {
      data = request.execute();
    } catch (Exception e) {
    	e.printStackTrace();
    	// Returns before parsing, so categoryData keeps whatever it held before.
    	return "网络连接出错，请检查网络连接！";
    }
    com.lenovo.ekuaibang.parser.ResponseParser responseparser = new com.lenovo.ekuaibang.parser.OrderPreviewParser(data);
    try {
      activity.categoryData = (CategoryData)responseparser.parse();
      if (activity.categoryData != null) {
        if (!TextUtils.isEmpty(activity.categoryData.getLabel())) {
          // A non-empty label marks a server error, and its value becomes the message. A null
          // categoryData or an empty label falls through to return null.
          result = activity.categoryData.getValue();
          return result;
        }
      }
    } catch (Exception e) {
    	e.printStackTrace();
    	return "解析数据出错！";
    }
    return result;
  }

  @Override
protected final Object doInBackground(Object[] notUsed) {
    return this.loadOrderData();
  }

  @Override
protected final void onPostExecute(Object result)
  {
    String s = (String)result;
    // isShowing guards against a dialog that is already closed.
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
      this.activity.progressDialog.dismiss();
    }
    if (s != null) {
    	Toast.makeText(this.activity, s, Toast.LENGTH_LONG).show();
    } else {
    	// A null categoryData with no message leaves the screen unchanged once the dialog closes.
    	if (this.activity.categoryData != null) {
    		if (this.activity.categoryData.getLeftItems() != null && this.activity.categoryData.getLeftItems().size() > 0) {
    			// Only the first address in the left items is preselected and shown.
    			this.activity.selectedAddress = ((AddressInfo) this.activity.categoryData.getLeftItems().get(0));
    			this.activity.showAddress(this.activity.selectedAddress);
		    }
		    // The preview's title is shown as the price, after a yuan sign.
		    this.activity.priceView.setText("￥"+this.activity.categoryData.getTitle());
		    this.activity.products = this.activity.categoryData.getRightItems();
		    // Groups are rebuilt only when products exist. With none, orderGroups and groupMap
		    // keep their old values and the adapter is not notified.
		    if (this.activity.products != null && this.activity.products.size() > 0) {
		    	this.activity.orderGroups = new ArrayList();
			    this.activity.groupMap = new HashMap();
			    Iterator iterator = activity.products.iterator();
			    while (iterator.hasNext()) {
			        Product product = (Product)iterator.next();
			        String source = product.getDealerUid();
			        // Groups products by dealer uid in first-seen order. A dealer's first product
			        // creates its list and an OrderGroup titled with the dealer name and subtitled
			        // with that product's spec; later products are only appended. For example,
			        // dealers A, B, A give two groups, and A holds two products.
			        if (!activity.groupMap.containsKey(source)) {
		            	List list = new ArrayList();
		            	list.add(product);
		            	activity.groupMap.put(source, list);
		            	OrderGroup ordergroup = new OrderGroup();
		            	ordergroup.setId(source);
		            	ordergroup.setTitle(product.getDealerName());
		            	ordergroup.setSubtitle(product.getSpec());
		            	activity.orderGroups.add(ordergroup);
		            	continue;
			        }
			        ((List) activity.groupMap.get(source)).add(product);
			    }
		    	activity.adapter.notifyDataSetChanged();
		    	// With exactly one dealer the group opens at once; with several, all stay
		    	// collapsed.
		    	if (activity.orderGroups.size() == 1) {
		    		activity.orderList.expandGroup(0);
		        }
		    }
    	}
    }
  }

  @Override
protected final void onPreExecute() {
    // Stored on the activity so onPostExecute can close it.
    this.activity.progressDialog = new ProgressDialog(this.activity);
    this.activity.progressDialog.setMessage("正在加载数据...");
    this.activity.progressDialog.show();
    super.onPreExecute();
  }
}
