/*
 * Share request listener that toasts a success message on the product screen when
 * BaseRequestListener reports success.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.Toast;

final class ShareSuccessCallback extends BaseRequestListener{
	final ProductShowActivity activity2;
	ShareSuccessCallback( ProductShowActivity activity ) {
		super( activity );
		this.activity2 = activity;
	}
	@Override
	protected final void onSuccess(){
		Toast.makeText( activity2, "亲,分享成功啦!", Toast.LENGTH_LONG ).show();
	}
}
