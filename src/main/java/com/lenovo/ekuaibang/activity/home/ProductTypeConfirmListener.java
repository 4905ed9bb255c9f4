/*
 * Confirm button of the product-type dialog. It shows the pending name in the product-type view
 * and makes the pending type the chosen one that submit requires.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;

//支付项目
final class ProductTypeConfirmListener implements DialogInterface.OnClickListener {

	final PayPublishFragment fragment;

	ProductTypeConfirmListener(PayPublishFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.productTypeView.setText(fragment.productType);
		fragment.chosenProductType = fragment.pendingProductType;
	}

}
