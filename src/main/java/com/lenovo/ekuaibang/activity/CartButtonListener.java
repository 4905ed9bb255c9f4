package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dispatches by comparing the clicked view with the activity's button fields; a view that matches
 * none of them is ignored.
 */
final class CartButtonListener implements View.OnClickListener {
	/** The outer instance. */
    final ShoppingCartListActivity activity;
    
    /**
     * Instantiates a new cart button listener.
     * 
     * @param owner The outer instance.
     */
    CartButtonListener(final ShoppingCartListActivity owner) {
    	activity = owner;
    }
    
    /**
     * 响应购物车事件
     * 1.单击返回。
     * 2.单击结算。
     * 3.单击编辑。
     */
    @Override
	public final void onClick(final View view) {
		// 1.单击返回
		if (view == activity.backButton) {
			
			activity.finish();
			
		}
		// 2.单击结算
		else if (view == activity.checkoutButton) {
			
			// Only positions mapped to true are collected; positions mapped to false are skipped.
			// With nothing checked, no order screen opens.
			int count = activity.getCheckedCount();
			if (count > 0) {
				Iterator<Integer> iterator = activity.checkedItems.keySet().iterator();
				ArrayList<Product> products = new ArrayList<Product>();
				while (iterator.hasNext()) {
					int position = iterator.next();
					boolean checked = activity.checkedItems.get(position);
					if (checked) {
						products.add(activity.items.get(position));
					}
				}
				
				Intent intent = new Intent(activity, BuySureOrderActivity.class);
				// The list goes in as a Serializable extra, so every Product in it must serialize
				// when the intent is delivered.
				intent.putExtra("products", products);
				activity.startActivity(intent);
			}
			
		}
		// 3.单击编辑
		else if (view == activity.editButton
				&& activity.checkedItems.size() > 0
				&& activity.getCheckedCount() > 0) {
			
			// Entering edit mode redraws the rows so checked rows show their edit layout. Leaving it
			// resets the button and runs CartActionTask.
			if (activity.editMode) {
				activity.editMode = false;
				activity.editButton.setBackgroundResource(R.drawable.checkout_btn_normal);
				// 执行编辑与删除任务。
				activity.checkedCount = 1;
				CartActionTask task = new CartActionTask(activity);
				task.execute();
			} else {
				activity.editMode = true;
				activity.editButton.setBackgroundResource(R.drawable.checkout_btn_selected);
				activity.cartAdapter.notifyDataSetChanged();
				double checkedTotal = activity.getCheckedTotal();
				activity.totalView.setText("￥" + String.valueOf(checkedTotal));
			}
			
		}
		
	}
}
