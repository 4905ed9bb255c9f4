/*
 * Caches one icon-list row's icon and label views; IconListAdapter stores it as the row's tag.
 */
package com.lenovo.ekuaibang.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class IconListHolder {
	final IconListAdapter adapter;
	public TextView label;
	public ImageView icon;

	IconListHolder(IconListAdapter adapter) {
		this.adapter = adapter;
	}
}
