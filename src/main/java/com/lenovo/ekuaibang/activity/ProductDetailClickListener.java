/*
 * Finishes the product-detail screen when its back button is clicked; clicks on any other view are
 * ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class ProductDetailClickListener implements View.OnClickListener{
	final ProductDetailActivity activity;
	ProductDetailClickListener( ProductDetailActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View view ){
		if ( view == activity.backButton ) {
			activity.finish();
		}
	}
}
