/*
 * Completion callback for the Weibo share post. After the base class logs the response, onSuccess
 * shows a share-succeeded toast on the activity reached through the ShareAuthListener.
 */
package com.lenovo.ekuaibang.activity;

import android.widget.Toast;

final class ShareSuccessListener extends BaseRequestListener {

    ShareSuccessListener(ShareAuthListener sharelistener, ProductShowActivity activity) {
        super(activity);
        this.sharelistener = sharelistener;
    }

    @Override
    protected final void onSuccess() {
        super.onSuccess();
        Toast.makeText(sharelistener.activity, "亲,分享成功啦!", Toast.LENGTH_LONG).show();
    }

    final ShareAuthListener sharelistener;

}
