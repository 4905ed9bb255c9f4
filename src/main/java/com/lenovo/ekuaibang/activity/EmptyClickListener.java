/*
 * A click listener held by an OrderExpandableAdapter; its onClick ignores every click it receives.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final OrderExpandableAdapter owner;

	EmptyClickListener(OrderExpandableAdapter orderExpandableAdapter) {
		this.owner = orderExpandableAdapter;
	}

	@Override
	public final void onClick(View v) {
	}
}
