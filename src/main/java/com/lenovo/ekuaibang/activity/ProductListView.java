/*
 * Wraps the confirm-order screen's product list. bindViews looks up an outer container and the
 * inner LinearLayout that holds the rows, and it must run before any other method here.
 */
package com.lenovo.ekuaibang.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lenovo.ekuaibang.R;

final class ProductListView {
	private LinearLayout listView;
	private ViewGroup container;
	final ConfirmOrderActivity activity;

	ProductListView(ConfirmOrderActivity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
	}

	ProductListView(ConfirmOrderActivity confirmOrderActivity, byte unused) {
		this(confirmOrderActivity);
	}

	public final void bindViews() {
		this.container = (ViewGroup) this.activity.findViewById(R.id.llcontainerCOrder);
		this.listView = (LinearLayout) this.activity.findViewById(R.id.llIntelliCartCOrder);
	}

	public final void setContainerVisibility(int visibility) {
		this.container.setVisibility(visibility);
	}

	/**
	 * Inserts before the current last child, so the view that is last in the layout stays at the
	 * bottom. With 2 children, for example, the row goes to index 1. With an empty layout the
	 * index is -1, which addView treats as appending.
	 */
	public final void addProductRow(ProductRow productRow) {
		this.listView.addView(productRow.rootView, this.listView.getChildCount() - 1);
	}

	/**
	 * Counts every child of the layout, including the view that addProductRow keeps last.
	 */
	public final int getProductCount() {
		return this.listView.getChildCount();
	}
}
