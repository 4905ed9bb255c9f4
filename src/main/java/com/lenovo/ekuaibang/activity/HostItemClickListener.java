/*
 * Opens the detail screen for a tapped host in the scan list. The tapped HostBean and the scan's
 * gateway are handed over through static setters on NetScanDetailActivity, and then that screen
 * starts for a result.
 */
package com.lenovo.ekuaibang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lenovo.ekuaibang.network.HostBean;

final class HostItemClickListener implements AdapterView.OnItemClickListener {
    final NetScanActivity netScanActivity;

    HostItemClickListener(NetScanActivity activity) {
        netScanActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(netScanActivity, NetScanDetailActivity.class);
        // The adapter's items must be HostBean, or this cast fails.
        NetScanDetailActivity.setHost((HostBean) ((Adapter) adapterView.getAdapter()).getItem(position));
        NetScanDetailActivity.setGateway(netScanActivity.networkInfo.gateway);
        netScanActivity.startActivityForResult(intent, NetScanActivity.detailRequestCode);
    }
}
