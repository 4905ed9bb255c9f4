/*
 * When its dialog button is clicked, opens a scan result with whatever app handles an ACTION_VIEW
 * intent for its URL.
 */
package com.lenovo.ekuaibang.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class ScanResultOpenListener implements DialogInterface.OnClickListener {
    private final String url;
    final ServiceFragment activity;
    
    ScanResultOpenListener(ServiceFragment serviceFragment, String url) {
        this.activity = serviceFragment;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Any failure, such as no app accepting the intent, shows a toast with the URL instead of
        // letting the exception escape.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.url));
            this.activity.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.activity.context, "无法加载扫描结果:" + this.url, Toast.LENGTH_LONG).show();
        }
    }
}
