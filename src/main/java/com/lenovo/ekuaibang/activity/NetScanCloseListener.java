/*
 * Closes the network scan screen on any click of the view this listener is attached to.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class NetScanCloseListener implements View.OnClickListener {
    final NetScanActivity netScanActivity;

    NetScanCloseListener(NetScanActivity activity) {
        netScanActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        netScanActivity.finish();
    }
}
