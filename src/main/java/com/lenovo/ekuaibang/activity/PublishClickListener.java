/*
 * Handles the publish screen's clicks. Back finishes the screen. The contact button checks the
 * entered text, then starts PublishOrderTask, or opens the login screen when LongPrefs.store is
 * null.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lenovo.ekuaibang.application.LongPrefs;

final class PublishClickListener implements View.OnClickListener{
	final PayPublishingDetailActivity activity;

	PublishClickListener( PayPublishingDetailActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View view ){
		if ( view == activity.backButton ) {
			activity.finish();
		} else if ( view == activity.contactButton ) {
			// priceView text becomes remark and statusView text becomes the amount. Empty text in
			// either shows a toast. An amount that Double.valueOf cannot parse shows a toast and
			// returns. The amount is stored before the login check.
			activity.remark = activity.priceView.getText().toString();
			String amountValue = activity.statusView.getText().toString();
			if ( TextUtils.isEmpty(activity.remark) || TextUtils.isEmpty(amountValue) ) {
				Toast.makeText( activity, "产品类别或价格为空！", Toast.LENGTH_LONG ).show();
			} else {
				try{
					activity.amount = Double.valueOf( amountValue );
				}catch ( Exception e ){
					Toast.makeText( activity, "价格解析出错！", Toast.LENGTH_LONG ).show();
					return;
				}
				if ( LongPrefs.store == null ) {
					Intent contactIntent = new Intent( activity, E_LoginActivity.class );
					activity.startActivity( contactIntent );
				} else {
					new PublishOrderTask( activity ).execute();
				}
			}
		}
	}
}
