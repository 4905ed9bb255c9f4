/*
 * Holds the title, subtitle and delete-button views of one row for an OrderExpandableAdapter; it
 * has no behaviour of its own.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageButton;
import android.widget.TextView;

final class RowHolder {
	TextView titleView;
	TextView subtitleView;
	ImageButton deleteButton;
	final OrderExpandableAdapter owner;

	RowHolder(OrderExpandableAdapter orderExpandableAdapter) {
		this.owner = orderExpandableAdapter;
	}
}
