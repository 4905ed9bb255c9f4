/*
 * Routes every click on the product screen by comparing the clicked view with the activity's
 * buttons, so read each branch for its action rather than the button's name. Branches that need a
 * user check LongPrefs.store and open E_LoginActivity when it is null, some passing a mark extra.
 * The other branches finish the screen, show the share dialog, place a call, open the detail or
 * evaluation screen for the product, or confirm a quantity.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;

import com.lenovo.ekuaibang.application.LongPrefs;

final class ProductShowClickListener implements View.OnClickListener{
	final ProductShowActivity activity;
	ProductShowClickListener( ProductShowActivity activity ) {
		this.activity = activity;
	}
	@Override
	public final void onClick( View view ){
		if ( view == activity.backButton ) {
			activity.finish();
		} else if ( view == activity.wechatShareButton ) {
			if ( LongPrefs.store == null ) {
				Intent contactIntent = new Intent( activity, E_LoginActivity.class );
				activity.startActivity( contactIntent );
			} else {
				// When logged in, isFavorite picks CancelFavoriteTask; otherwise ProductActionTask
				// runs with action 2.
				if ( activity.isFavorite ) {
					new CancelFavoriteTask( activity ).execute();
				} else {
					new ProductActionTask( activity, 2 ).execute();
				}
			}
		} else if ( view == activity.weiboShareButton ) {
			activity.showShareDialog();
		} else if ( view == activity.favoriteButton ) {
			if ( LongPrefs.store != null ) {// 用户已登录
				// With store set, goToConfirmOrder runs; otherwise the login screen opens with
				// mark 10.
				activity.goToConfirmOrder();
			} else {
				Intent myaccountIntent = new Intent( activity, E_LoginActivity.class );
				myaccountIntent.putExtra( "mark", 10 );
				activity.startActivity( myaccountIntent );
			}
		} else if ( view == activity.addToCartButton || view == activity.buyButton ) {
			// Dialog 0 adds to the cart and dialog 1 buys; without a login, the login screen opens
			// first with mark 11 or 12 and the dialog follows the login.
			int dialogId = view == activity.addToCartButton ? 0 : 1;
			if ( LongPrefs.store != null ) {
				activity.showDialog( dialogId );
			} else {
				Intent loginIntent = new Intent( activity, E_LoginActivity.class );
				loginIntent.putExtra( "mark", 11 + dialogId );
				activity.startActivity( loginIntent );
			}
		} else if ( view == activity.callButton ) {
			activity.makePhoneCall();
		} else if ( view == activity.cartButton ) {
			// 跳转到产品详情
			if ( activity.product != null ) {
				// A null product leaves the click with no effect; otherwise the product travels as
				// the "product" extra.
				Intent myaccountIntent = new Intent( activity, ProductDetailActivity.class );
				myaccountIntent.putExtra( "product", activity.product );
				activity.startActivity( myaccountIntent );
			}
		} else if ( view == activity.buyNowButton ) {
			// 跳转到产品评价
			if ( activity.product != null ) {
				Intent myaccountIntent = new Intent( activity, ProductEvaluateDetailActivity.class );
				myaccountIntent.putExtra( "product", activity.product );
				activity.startActivity( myaccountIntent );
			}
		} else if ( view == activity.confirmButton ) {
			// The spinner position indexes quantityOptions, so position 2 picks
			// quantityOptions[2]. The dialog then closes and ProductActionTask runs with action 3.
			activity.quantity = activity.quantityOptions[activity.serviceSpinner.getSelectedItemPosition()];
			activity.shareDialog.dismiss();
			new ProductActionTask( activity, 3 ).execute();
		} else if ( view == activity.cancelButton ) {
			// Cancel only closes the dialog and leaves quantity unchanged.
			activity.shareDialog.dismiss();
		}
	}
}
