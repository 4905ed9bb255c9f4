/*
 * Caches the icon, name and detail views of one favorites row; CollectListAdapter keeps it as the
 * row view's tag for reuse.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 收藏ITEM的holder
 *
 */
final class CollectItemViewHolder {
	public ImageView icon;
	public TextView nameView;
	public TextView detailView;
	final ShopCollectListActivity activity;

	CollectItemViewHolder(ShopCollectListActivity activity) {
		this.activity = activity;
	}
}
