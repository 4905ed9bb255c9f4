/*
 * Toggles a row's checked state in activity.checkedItems on tap, treating a missing entry as
 * unchecked. It then redraws the list and refreshes the checkout count and selected total. Taps
 * are ignored while edit mode is on.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.AdapterView;

final class CartItemClickListener implements AdapterView.OnItemClickListener {
	/** The outer instance. */
    final ShoppingCartListActivity activity;
    
    /**
     * Instantiates a new cart item click listener.
     * 
     * @param owner The outer instance.
     */
    CartItemClickListener(final ShoppingCartListActivity owner) {
    	activity = owner;
    }
    
    /**
     * 响应购物车项单击事件。
     * 不能在进入编辑状态时响应。
     */
	@Override
	public final void onItemClick(final AdapterView<?> adapter, 
			final View view, final int position, final long id) {
		if (activity.editMode) {
			return;
		}
		
		if (activity.checkedItems.containsKey(position)) {
			boolean checked = activity.checkedItems.get(position);
			if (checked) {
				// Unchecking stores false rather than removing the entry, so checkedItems can hold
				// keys for rows that are not selected.
				activity.checkedItems.put(position, false);
			} else {
				activity.checkedItems.put(position, true);
			}
		} else {
			activity.checkedItems.put(position, true);
		}
		
		activity.cartAdapter.notifyDataSetChanged();
		int count = activity.getCheckedCount();
		activity.checkoutButton.setText("结算(" + count + ")");
		double total = activity.getCheckedTotal();
		activity.totalView.setText("￥" + total);
	}
}
