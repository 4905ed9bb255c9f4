/*
 * Runs one LAN scan at a time. onCreate wires the back and refresh buttons and the host list, then
 * calls refresh. refresh reads the Wi-Fi state into networkInfo, fills the gateway header and
 * starts a HostScanTask over hosts 1 to getLastHost of the network's host base. addHost,
 * updateProgress and onScanFinished are the public entry points that update the list, the bar and
 * the progress views. A running scan is cancelled on refresh and on destroy.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.adapter.HostListAdapter;
import com.lenovo.ekuaibang.network.GatewayInfo;
import com.lenovo.ekuaibang.network.HostBean;
import com.lenovo.ekuaibang.network.HostScanTask;
import com.lenovo.ekuaibang.network.NetScanTask;

import java.util.ArrayList;

/**
 * LAN scan ("路由器连接"): shows the Wi-Fi network's gateway and lists every host found on it. A
 * click on a host opens NetScanDetailActivity, refresh scans again (earlier hosts stay, greyed,
 * until found again).
 */
public class NetScanActivity extends Activity {
    /** Request code of NetScanDetailActivity; RESULT_OK means the host's nickname changed. */
    static int detailRequestCode = 1;

    /** The network scanned; its gateway is the key the hosts' nicknames are saved under. */
    GatewayInfo networkInfo = new GatewayInfo();
    private HostListAdapter adapter;
    private NetScanTask scanTask;
    private View progressLayout;
    private ProgressBar progressBar;
    private View scanningView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netconnect);
        findViewById(R.id.anc_btn_back).setOnClickListener(new NetScanCloseListener(this));
        findViewById(R.id.anc_reflash).setOnClickListener(new NetScanRefreshListener(this));
        progressLayout = findViewById(R.id.anc_lay_progress);
        progressBar = (ProgressBar) findViewById(R.id.anc_pb_scan);
        scanningView = findViewById(R.id.anc_pb_scaning);
        adapter = new HostListAdapter(this, new ArrayList());
        ListView list = (ListView) findViewById(R.id.anc_list_item);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new HostItemClickListener(this));
        refresh();
    }

    /** Stops a running scan, greys the hosts found so far and scans the current network again. */
    void refresh() {
        // Only one task runs at a time: an earlier scan is cancelled, with true allowing it to be
        // interrupted, before a new one starts.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        // Hosts stay in the adapter and only their selection is cleared. The finished toast counts
        // selected hosts, so that count starts from zero for this scan.
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        // networkInfo is replaced on every refresh, so anything that reads it afterwards sees the
        // network as it was at this refresh.
        networkInfo = GatewayInfo.fromWifi(this);
        ((TextView) findViewById(R.id.anc_tv_getway_name)).setText(networkInfo.ssid);
        // An own address of 0 is taken as no Wi-Fi connection: the header is blanked, the progress
        // views are hidden and no task is started.
        if (networkInfo.ownIp == 0) {
            ((TextView) findViewById(R.id.anc_tv_getway_ip)).setText("");
            ((TextView) findViewById(R.id.anc_tv_getway_mac)).setText("");
            onScanFinished();
            Toast.makeText(this, R.string.netscan_no_wifi, Toast.LENGTH_LONG).show();
            return;
        }
        ((TextView) findViewById(R.id.anc_tv_getway_ip)).setText(GatewayInfo.toIpString(networkInfo.gatewayIp));
        ((TextView) findViewById(R.id.anc_tv_getway_mac)).setText(networkInfo.bssid);
        // The bar is reset to 0 of its 10000 steps before it is shown.
        progressBar.setProgress(0);
        progressLayout.setVisibility(View.VISIBLE);
        scanningView.setVisibility(View.VISIBLE);
        scanTask = new HostScanTask(this, networkInfo);
        scanTask.setScanRange(networkInfo.getHostBase(), 1, networkInfo.getLastHost());
        scanTask.execute();
    }

    public void addHost(HostBean host) {
        adapter.addOrUpdateHost(host);
    }

    /** progress runs from 0 to 10000. */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void onScanFinished() {
        progressLayout.setVisibility(View.GONE);
        scanningView.setVisibility(View.GONE);
        if (scanTask != null) {
            // Shown only once some scan has been started. On a first refresh without Wi-Fi,
            // scanTask is still null, so only the no-Wi-Fi toast appears.
            Toast.makeText(this, getString(R.string.netscan_finished, adapter.getSelectedCount()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen changed the host in place, so the rows only need redrawing.
        if (requestCode == detailRequestCode && resultCode == RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still running when the screen is destroyed is cancelled too.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }
}
