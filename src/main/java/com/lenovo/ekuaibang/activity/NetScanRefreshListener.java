/*
 * Starts the scan screen's refresh on each click of the view this listener is attached to.
 */
package com.lenovo.ekuaibang.activity;

import android.view.View;

final class NetScanRefreshListener implements View.OnClickListener {
    final NetScanActivity netScanActivity;

    NetScanRefreshListener(NetScanActivity activity) {
        netScanActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        netScanActivity.refresh();
    }
}
