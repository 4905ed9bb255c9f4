/*
 * Plain holder with no behaviour: the constructor records only the activity, and every view field
 * stays null until the adapter assigns it. expandButton, toggleLayout and expandLayout belong to
 * the collapsible per-product group.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Views of one row of NoPaymentDetailAdapter (layout no_payment_detail_item). The first group is
 * bound for a normal order (one row per product with a collapsible detail table), the second for
 * a published service request (one summary table).
 */
final class OrderDetailLoader {
	final NoPaymentOrderDetailActivity activity;

	LinearLayout container;
	ImageView photo;
	TextView title, spec, price;
	ImageButton expandButton;
	RelativeLayout toggleLayout;
	TextView toggleText, serviceView, regionView, detailAddressView, contactView, dealTimeView, remarkView;
	RelativeLayout expandLayout;
	TableLayout tableLayout;

	/**
	 * The one summary table of the service-request group; tableLayout above belongs to the
	 * per-product group.
	 */
	TableLayout table;
	TextView productSpec, priceView, statusView, shipmentView, summaryRegionView, summaryDetailAddressView,
			summaryContactView, summaryRemarkView, summaryDealTimeView;

	OrderDetailLoader(NoPaymentOrderDetailActivity activity) {
		this.activity = activity;
	}
}
