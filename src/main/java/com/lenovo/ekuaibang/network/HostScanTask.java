/*
 * Probes every address of a range on a fixed thread pool and reports each result as it arrives.
 * scanHosts queues one probe per address and waits, stopping the pool if the task is cancelled.
 * Each probe checks reachability, lets describe add name, MAC, vendor and nickname, and then
 * counts and publishes. The range fields and scannedCount are inherited from NetScanTask; the
 * network's addresses and key come from the GatewayInfo passed in.
 */
package com.lenovo.ekuaibang.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lenovo.ekuaibang.database.MacVendorLookup;
import com.lenovo.ekuaibang.database.NetworkDao;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scans hostBase+startHost .. hostBase+endHost: each address is probed for reachability (several
 * at once), and every host that answers is reported with its role (0 gateway, 1 host, 2 this
 * device), name, MAC from the ARP table, vendor and the nickname saved for it on this network.
 * Every probed address, found or not, counts in scannedCount and publishes one progress step.
 */
public final class HostScanTask extends NetScanTask {
    private static final int PROBE_TIMEOUT_MS = 500;
    /**
     * Number of probes running at once. At 500 ms each, 254 silent addresses take about 254 / 32
     * rounds of 0.5 s, roughly 4 seconds.
     */
    private static final int PROBE_THREADS = 32;
    private static final String NO_MAC = "00:00:00:00:00:00";

    private final Context context;
    private final GatewayInfo network;
    private final NetworkDao hostStore;
    private final MacVendorLookup vendorLookup;

    public HostScanTask(Activity activity, GatewayInfo network) {
        super(activity);
        // The application context is kept, so the store and the lookup do not hold on to the
        // activity.
        this.context = activity.getApplicationContext();
        this.network = network;
        this.hostStore = new NetworkDao(this.context);
        this.vendorLookup = new MacVendorLookup(this.context);
    }

    @Override
    protected Void scanHosts() {
        ExecutorService pool = Executors.newFixedThreadPool(PROBE_THREADS);
        for (long n = startHost; n <= endHost; n++) {
            final long address = hostBase + n;
            pool.execute(new Runnable() {
                public void run() {
                    probe(address);
                }
            });
        }
        // shutdown lets the queued probes run but accepts no new ones.
        pool.shutdown();
        try {
            while (!pool.awaitTermination(200, TimeUnit.MILLISECONDS)) {
                if (isCancelled()) {
                    // shutdownNow drops probes not yet started, so those publish no progress. The
                    // loop still waits for the running probes to end.
                    pool.shutdownNow();
                }
            }
        } catch (InterruptedException e) {
            pool.shutdownNow();
        }
        return null;
    }

    private void probe(long address) {
        HostBean host = null;
        // A probe that starts after cancelling skips the network but still counts and publishes.
        if (!isCancelled()) {
            try {
                InetAddress inet = InetAddress.getByAddress(GatewayInfo.toBytes(address));
                // This device's own address counts as found without sending a probe.
                if (address == network.ownIp || inet.isReachable(PROBE_TIMEOUT_MS)) {
                    host = describe(address, inet);
                }
            } catch (IOException e) {
                // not reachable
            }
        }
        synchronized (this) {
            // Many probe threads add to the counter at once; the lock keeps increments from being
            // lost.
            scannedCount++;
        }
        // The cast passes the array itself as the varargs array, so each call publishes exactly
        // one value, which is null when nothing answered.
        publishProgress((Object[]) new HostBean[] { host });
    }

    private HostBean describe(long address, InetAddress inet) {
        HostBean host = new HostBean();
        host.ip = GatewayInfo.toIpString(address);
        host.hostType = 1;
        if (address == network.gatewayIp) {
            host.pingStatus = 0;
        } else if (address == network.ownIp) {
            host.pingStatus = 2;
        } else {
            host.pingStatus = 1;
        }
        // This device's MAC comes from the Wi-Fi info; every other host's comes from the ARP
        // table.
        String mac = address == network.ownIp ? network.ownMac : readArpMac(host.ip);
        // 17 characters is the colon form of six two-digit hex pairs; a shorter or longer value is
        // ignored.
        if (mac != null && mac.length() == 17 && !NO_MAC.equals(mac)) {
            host.mac = mac.toUpperCase();
            // One lookup object serves all probe threads, so calls to it are made one at a time.
            synchronized (vendorLookup) {
                String vendor = vendorLookup.findVendorByMac(host.mac);
                if (!TextUtils.isEmpty(vendor)) {
                    host.vendor = vendor;
                }
            }
        }
        String name = inet.getCanonicalHostName();
        // getCanonicalHostName returns the address text when no name is found. The gateway then
        // gets a fixed label, this device its model name, and other hosts keep their IP.
        if (name == null || name.equals(host.ip)) {
            if (host.pingStatus == 0) {
                name = "路由器";
            } else if (host.pingStatus == 2) {
                name = Build.MODEL;
            } else {
                name = host.ip;
            }
        }
        host.name = name;
        // Without a MAC every host has the same key, so a saved nickname is only taken for its IP.
        Map saved = hostStore.findHost(network.gateway, host.mac);
        // The saved row's niciname value becomes the nickname; a host with no saved row gets none.
        if (saved != null && (!NO_MAC.equals(host.mac) || host.ip.equals(saved.get("ipaddress")))) {
            host.nickname = (String) saved.get("niciname");
        }
        return host;
    }

    /** MAC of ip in /proc/net/arp, or null (Android 10 and later do not let apps read it). */
    private static String readArpMac(String ip) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                // The header row's first field is not an address, so it never matches. The fourth
                // column holds the hardware address.
                if (fields.length >= 4 && ip.equals(fields[0])) {
                    return fields[3];
                }
            }
        } catch (IOException e) {
            // no ARP table
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
