package com.lenovo.ekuaibang.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;

/**
 * Binds the price area and submit button of the confirm-order screen. A click on the submit button
 * starts an ConfirmOrderSubmitTask for the activity.
 */
final class ConfirmOrderViews implements View.OnClickListener {

	final ConfirmOrderActivity activity;

	private ViewGroup container;

	private TextView priceView;
	private Button submitButton;

	ConfirmOrderViews(ConfirmOrderActivity activity) {
		super();
		this.activity = activity;
	}

	// the byte argument is not used
	ConfirmOrderViews(ConfirmOrderActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Call this only after the activity's layout is set, because every field is looked up by id
	 * from it.
	 */
	public final void bindViews() {
		container = (ViewGroup) activity.findViewById(R.id.layOuterPriceInfo);
		priceView = (TextView) activity.findViewById(R.id.tvOrderPrice);

		submitButton = (Button) activity.findViewById(R.id.btnSubmitOrder);
		submitButton.setOnClickListener(this);
	}

	public final void setContainerVisibility(int status) {
		container.setVisibility(status);
	}

	public final void setPrice(String value) {
		// Prefixes the yuan sign, so "12.5" is shown as "￥12.5".
		priceView.setText("￥" + value);
	}

	@Override
	public void onClick(View view) {
		if (view.equals(submitButton)) {
			String price = priceView.getText().toString();
			// the result is not used; the order is submitted either way
			TextUtils.isEmpty(price);
			new ConfirmOrderSubmitTask(activity).execute();
		}
	}
}
