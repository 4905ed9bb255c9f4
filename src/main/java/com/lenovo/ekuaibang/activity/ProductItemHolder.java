/*
 * Plain holder for the views of one product item in an OrderExpandableAdapter. It has no
 * behaviour, and whoever creates it fills the fields.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ProductItemHolder {
	ImageView icon;
	TextView nameView;
	TextView codeView;
	TextView priceView;
	TextView countView;
	TextView totalView;
	RelativeLayout layout;
	final OrderExpandableAdapter owner;

	ProductItemHolder(OrderExpandableAdapter orderExpandableAdapter) {
		this.owner = orderExpandableAdapter;
	}
}
