/*
 * Records a tap in the product-type list as pending only. which indexes both productTypes and the
 * parallel name array, so both must still match the dialog's length; nothing is chosen until
 * confirm.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;

import com.lenovo.ekuaibang.model.ProductType;

// 支付项目
final class ProductTypeSelectListener implements DialogInterface.OnClickListener {

	final PayPublishFragment fragment;

	ProductTypeSelectListener(PayPublishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { 
		fragment.pendingProductType = (ProductType)fragment.productTypes.get(which);
		fragment.productType = fragment.productTypeNames[which];
	}

}
