/*
 * Runs one of three product actions in the background for ProductShowActivity, chosen by
 * actionType: 1 and 2 add a favourite through two request types, and 3 adds the product to the
 * cart. Each branch executes its request, parses the reply and returns an error string, or null
 * for success. The favourite branches also record the new favourite id on the product and set
 * isFavorite. onPostExecute then reacts per type, and any other actionType returns null and shows
 * nothing.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.api.AddFavoriteRequest;
import com.lenovo.ekuaibang.api.AddToCartRequest;
import com.lenovo.ekuaibang.api.AddTypedFavoriteRequest;
import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.model.CartResult;
import com.lenovo.ekuaibang.model.TitleModel;
import com.lenovo.ekuaibang.parser.FavoriteIdParser;
import com.lenovo.ekuaibang.parser.ResponseParser;
import com.lenovo.ekuaibang.parser.SuccessCountParser;

final class ProductActionTask extends AsyncTask {
    int actionType = 0; //1、2 收藏，3 加入购物车

    public ProductActionTask(ProductShowActivity activity, int i) {
        this.activity = activity;
        actionType = i;
    }

    // 执行请求，出错时返回提示信息，成功时返回 null
    private String requestData() {
        ApiCall call;
        String response;
        if (actionType == 1) { //收藏
            // Both favourite branches pass the product id and the constant 1.
            call = new AddFavoriteRequest(activity.product.getProductId(), 1);
            try {
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return "网络连接出错，请检查网络连接！";
            }
            ResponseParser parser = new FavoriteIdParser(response);
            try {
                TitleModel returnResult = (TitleModel) parser.parse();
                // Check result
                if (null != returnResult) {
                    String resultMsg = returnResult.getLabel();
                    if (!TextUtils.isEmpty(resultMsg)) {
                        return returnResult.getValue();
                    } else {
                        // Only a non-empty title marks the product as favourite and stores the id
                        // that CancelFavoriteTask later deletes. With an empty title the method
                        // still returns null, so onPostExecute takes the success path while
                        // isFavorite is unchanged.
                        if (returnResult.getTitle() != null && !"".equals(returnResult.getTitle())) {
                            activity.isFavorite = true;
                            activity.product.setFavId(returnResult.getTitle());
                        }
                        
                        return null;
                    }
                } else {
                    // A null reply also returns null, and nothing on the activity is updated.
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "解析数据出错！";
            }
        } else if (actionType == 2) { //收藏
        	// Same flow as type 1 but with AddTypedFavoriteRequest. The two types differ in
        	// onPostExecute, where type 2 adds the progress dialog and a success toast.
        	call = new AddTypedFavoriteRequest(activity.product.getProductId(), 1);
            try {
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return "网络连接出错，请检查网络连接！";
            }
            ResponseParser parser = new FavoriteIdParser(response);
            try {
                TitleModel returnResult = (TitleModel) parser.parse();
                // Check result
                if (null != returnResult) {
                    String resultMsg = returnResult.getLabel();
                    if (!TextUtils.isEmpty(resultMsg)) {
                        return returnResult.getValue();
                    } else {
                    	if (returnResult.getTitle() != null && !"".equals(returnResult.getTitle())) {
                            activity.isFavorite = true;
                            activity.product.setFavId(returnResult.getTitle());
                        }
                        
                        return null;
                    }
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "解析数据出错！";
            }
        } else if (actionType == 3) { //添加到购物车
        	// Sends the product id, activity.quantity as set by the add-to-cart dialog, and
        	// activity.productId, so quantity must be assigned before this task starts.
        	call = new AddToCartRequest(activity.product.getProductId(), activity.quantity, activity.productId);
            try {
                response = call.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return "网络连接出错，请检查网络连接！";
            }
            // Only the label and value of the CartResult are read. Any other content does not
            // change the outcome.
            ResponseParser parser = new SuccessCountParser(response);
            try {
                CartResult returnResult = (CartResult) parser.parse();
                // Check result
                if (null != returnResult) {
                    String resultMsg = returnResult.getLabel();
                    if (!TextUtils.isEmpty(resultMsg)) {
                        return returnResult.getValue();
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "解析数据出错！";
            }
        }
        
        // Reached only when actionType is not 1, 2 or 3.
        return null;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return requestData();
    }

    @Override
    protected final void onPostExecute(Object obj1) {
        String result = (String) obj1;
        if (actionType == 2) {
        	if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        	
            if (result != null) {
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
            } else {
            	// Reads isFavorite as it stands on the activity, so a value already true before
            	// this run also leads to the success toast.
            	if (activity.isFavorite) { //收藏成功
                    Toast.makeText(activity, "已成功收藏！", Toast.LENGTH_LONG).show();
                    activity.wechatShareButton.setBackgroundResource(R.drawable.ic_collected);
            	} 
            }
		} else if (actionType == 1) {
            // Type 1 only switches the icon on success and shows no success toast. Errors are
            // still toasted.
            if (result != null) {
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
            } else {
            	if (activity.isFavorite) {
                    activity.wechatShareButton.setBackgroundResource(R.drawable.ic_collected);
                } 
            }
		} else if (actionType == 3) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
			
			if (result != null) {
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
            } else {
            	 Toast.makeText(activity, "已成功加入购物车！", Toast.LENGTH_LONG).show();
            }
		}

    }

    @Override
    protected final void onPreExecute() {
    	// This check must match onPostExecute, where only types 2 and 3 dismiss the dialog that is
    	// shown here.
    	if (actionType != 1) { //类型 1 不显示进度框
    		activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("正在执行操作...");
            activity.progressDialog.show();
    	}

        super.onPreExecute();
    }

    final ProductShowActivity activity;

}
