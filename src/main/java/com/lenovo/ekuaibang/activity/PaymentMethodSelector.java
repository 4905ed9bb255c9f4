/*
 * Tracks which of two payment options is chosen on the confirm-order screen and keeps their two
 * images in step. bindViews looks up both images and registers this selector on them.
 * selectDefault then simulates a tap on the first image, which runs onClick and marks code "1".
 * selected holds "1" or "2" and starts at "1" even before any click.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;
import android.widget.ImageView;

import com.lenovo.ekuaibang.R;

final class PaymentMethodSelector implements View.OnClickListener {
	private final String firstCode;
	ImageView firstOption;
	private final String secondCode;
	ImageView secondOption;
	/**
	 * Package-private, so other classes in this package can read the chosen code directly.
	 */
	String selected;
	final ConfirmOrderActivity activity;

	PaymentMethodSelector(ConfirmOrderActivity confirmOrderActivity) {
		this.activity = confirmOrderActivity;
		this.firstCode = "1";
		this.secondCode = "2";
		this.selected = "1";
	}

	PaymentMethodSelector(ConfirmOrderActivity confirmOrderActivity, byte unused) {
		this(confirmOrderActivity);
	}

	// Looks up both option images and registers the selector as their click listener.
	static void bindViews(PaymentMethodSelector selector) {
		selector.firstOption = (ImageView) selector.activity.findViewById(R.id.imageview_id_ZhiFuBao);
		selector.firstOption.setOnClickListener(selector);
		selector.secondOption = (ImageView) selector.activity.findViewById(R.id.imageview_id_CaiFuTong);
		selector.secondOption.setOnClickListener(selector);
	}

	/**
	 * Requires bindViews first. performClick calls the registered listener synchronously, so when
	 * this returns, selected is "1" and the first image shows as selected.
	 */
	public final void selectDefault() {
		this.firstOption.performClick();
	}

	@Override
	public final void onClick(View view) {
		// Any view other than the two options leaves both the selection and the images unchanged.
		if (view.equals(this.secondOption)) {
			this.selected = "2";
			this.firstOption.setImageResource(R.drawable.unselected_payway);
			this.secondOption.setImageResource(R.drawable.selected_payway);
		} else if (view.equals(this.firstOption)) {
			this.selected = "1";
			this.firstOption.setImageResource(R.drawable.selected_payway);
			this.secondOption.setImageResource(R.drawable.unselected_payway);
		}
	}
}
