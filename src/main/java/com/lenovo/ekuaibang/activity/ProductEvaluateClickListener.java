/*
 * Finishes the product-evaluation screen when its back button is clicked; clicks on any other view
 * are ignored.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class ProductEvaluateClickListener implements View.OnClickListener{
	final ProductEvaluateDetailActivity activity;
	ProductEvaluateClickListener( ProductEvaluateDetailActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View view ){
		if ( view == activity.backButton ) {
			activity.finish();
		}
	}
}
