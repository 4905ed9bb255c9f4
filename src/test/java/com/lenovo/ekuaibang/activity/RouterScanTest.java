/*
 * Drives NetScanActivity under Robolectric against a shadowed Wi-Fi connection. It checks the
 * header, the host rows, the nickname round trip through NetScanDetailActivity, the case with no
 * Wi-Fi, and the copy of the vendor database. A test that needs a network calls joinWifi before
 * scan, because scan builds the activity and the activity reads the connection during setup. row
 * and text then read values back out of the built views.
 */
package com.lenovo.ekuaibang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.TestSupport;
import com.lenovo.ekuaibang.database.MacVendorLookup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The LAN scan (network tools) on a faked Wi-Fi network 127.0.0.0/29: this device is 127.0.0.5 with
 * MAC 00:1A:2B:..., the gateway 127.0.0.1; every loopback address answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterScanTest {
	private static final String BSSID = "aa:bb:cc:dd:ee:ff";
	private static final String OWN_MAC = "00:1A:2B:3C:4D:5E";

	private WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	private void joinWifi() {
		DhcpInfo dhcp = new DhcpInfo();
		// DhcpInfo packs an IPv4 address with the first octet in the low byte, so 127 | 5 << 24
		// gives the bytes 127, 0, 0, 5, read as 127.0.0.5.
		dhcp.ipAddress = 127 | 5 << 24;
		dhcp.gateway = 127 | 1 << 24;
		dhcp.netmask = 0xFFFFFF | 248 << 24;
		shadowOf(wifi()).setDhcpInfo(dhcp);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(info).setBSSID(BSSID);
		shadowOf(info).setMacAddress(OWN_MAC);
		shadowOf(wifi()).setConnectionInfo(info);
	}

	private NetScanActivity scan() {
		// setup runs create, start and resume, and that starts the scan. The progress layout
		// turning GONE marks the end of the scan, so callers see the final list.
		NetScanActivity activity = Robolectric.buildActivity(NetScanActivity.class).setup().get();
		View progress = activity.findViewById(R.id.anc_lay_progress);
		TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
		return activity;
	}

	private static View row(NetScanActivity activity, String ip) {
		ListView list = (ListView) activity.findViewById(R.id.anc_list_item);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convert view makes the adapter build a fresh row each time, so reading one
			// row never alters another.
			View row = list.getAdapter().getView(i, null, list);
			if (ip.equals(text(row, R.id.net_scan_host_ip)))
				return row;
		}
		// Fails the test and names the missing address, rather than returning null.
		throw new AssertionError("no row for " + ip);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The scan shows the network header and lists the hosts found, this device with its vendor. */
	@Test
	public void scanListsTheNetworksHosts() {
		joinWifi();
		NetScanActivity activity = scan();
		assertEquals("HomeNet", text(activity.getWindow().getDecorView(), R.id.anc_tv_getway_name));
		assertEquals("127.0.0.1", text(activity.getWindow().getDecorView(), R.id.anc_tv_getway_ip));
		assertEquals(BSSID, text(activity.getWindow().getDecorView(), R.id.anc_tv_getway_mac));
		ListView list = (ListView) activity.findViewById(R.id.anc_list_item);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("扫描完成，共发现 6 台设备", ShadowToast.getTextOfLatestToast());
		View own = row(activity, "127.0.0.5");
		assertEquals(OWN_MAC, text(own, R.id.net_scan_host_mac));
		assertEquals("Ayecom Technology Co., Ltd.", text(own, R.id.net_scan_host_devices));
	}

	/** A row opens the host's detail; 完成 saves a new nickname, the list shows it, and so does a later scan. */
	@Test
	public void detailSavesTheNicknameShownInTheList() {
		joinWifi();
		NetScanActivity activity = scan();
		ListView list = (ListView) activity.findViewById(R.id.anc_list_item);
		int position = 0;
		// The click needs the host's adapter position as well as its view, since performItemClick
		// passes the position to the list's listener.
		while (!"127.0.0.5".equals(((com.lenovo.ekuaibang.network.HostBean) list.getAdapter().getItem(position)).ip))
			position++;
		list.performItemClick(row(activity, "127.0.0.5"), position, position);
		// The list starts the detail for a result, so the intent comes from the for-result queue.
		// It is reused both to build the detail and to hand the result back.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(NetScanDetailActivity.class.getName(), intent.getComponent().getClassName());

		NetScanDetailActivity detail = Robolectric.buildActivity(NetScanDetailActivity.class, intent).setup().get();
		assertEquals("127.0.0.5", text(detail.getWindow().getDecorView(), R.id.scanip));
		assertEquals(OWN_MAC, text(detail.getWindow().getDecorView(), R.id.scanmac));
		((EditText) detail.findViewById(R.id.editnickname)).setText("My phone");
		TestSupport.labelled(detail.getWindow().getDecorView(), "完成").performClick();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

		// Delivering RESULT_OK to the list is what makes it show the new name. The check on a
		// second scan shows the name was stored, not only held by this activity.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		assertEquals("My phone", text(row(activity, "127.0.0.5"), R.id.net_scan_host_name));
		assertEquals("My phone", text(row(scan(), "127.0.0.5"), R.id.net_scan_host_name));
	}

	/** Without Wi-Fi there is nothing to scan: the screen says so and lists nothing. */
	@Test
	public void withoutWifiNothingIsScanned() {
		// joinWifi is not called, so the shadowed WifiManager has no connection info or DHCP data.
		NetScanActivity activity = scan();
		assertEquals("请先连接Wi-Fi网络", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) activity.findViewById(R.id.anc_list_item)).getAdapter().getCount());
	}

	/** A first copy of the vendor list that fails leaves no broken file: the next lookup copies it and finds the vendor. */
	@Test
	public void failedVendorListCopyIsDoneAgain() {
		Context app = RuntimeEnvironment.getApplication();
		// Deleting the copied database forces the next lookup to copy it from the assets again.
		new File(app.getApplicationInfo().dataDir, "ethou.db").delete();
		Context noAssets = new ContextWrapper(app) {
			@Override
			public AssetManager getAssets() {
				// An AssetManager built by reflection holds no assets, so the copy fails inside
				// the first lookup, which then returns the empty string.
				return ReflectionHelpers.callConstructor(AssetManager.class);
			}
		};
		assertEquals("", new MacVendorLookup(noAssets).findVendorByMac(OWN_MAC));
		// This lookup uses the real assets. It finds the vendor only if the failed copy left no
		// file that it would take as already copied.
		assertEquals("Ayecom Technology Co., Ltd.", new MacVendorLookup(app).findVendorByMac(OWN_MAC));
	}
}
