/*
 * Reads the current Wi-Fi connection into one object and turns its addresses into the range a host
 * scan walks. fromWifi runs first. getHostBase and getLastHost then derive the range from ownIp
 * and netmask, and the static helpers convert between Android's byte order, dotted text and the
 * bytes InetAddress needs.
 */
package com.lenovo.ekuaibang.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi network a host scan runs on: its name, the gateway and this device's address. gateway
 * is the key the network's hosts are stored under (NetworkDao column getway): the access point's
 * BSSID, or the gateway's IP when the BSSID is hidden. Addresses are held as numbers with the
 * first octet highest, so hostBase + n is the n-th address of the subnet.
 */
public final class GatewayInfo {
    /** BSSID Android reports when the app may not read the real one. */
    private static final String HIDDEN_BSSID = "02:00:00:00:00:00";

    public String gateway = "";
    public String ssid = "";
    public String bssid = "";
    public String ownMac = null;
    public long gatewayIp;
    public long ownIp;
    public long netmask;

    /** Reads the current Wi-Fi connection; ownIp stays 0 when there is none. */
    public static GatewayInfo fromWifi(Context context) {
        GatewayInfo info = new GatewayInfo();
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            // Without a WifiManager every field keeps its default: empty text and zero addresses.
            return info;
        }
        DhcpInfo dhcp = wifi.getDhcpInfo();
        WifiInfo connection = wifi.getConnectionInfo();
        if (dhcp != null) {
            info.ownIp = fromDhcp(dhcp.ipAddress);
            info.gatewayIp = fromDhcp(dhcp.gateway);
            info.netmask = fromDhcp(dhcp.netmask);
        }
        if (connection != null) {
            // When DHCP gave no address, the connection's own address is used instead.
            if (info.ownIp == 0) {
                info.ownIp = fromDhcp(connection.getIpAddress());
            }
            String ssid = connection.getSSID();
            if (ssid != null) {
                // Android may wrap the network name in double quotes; they are removed here.
                info.ssid = ssid.replace("\"", "");
            }
            if (connection.getBSSID() != null) {
                info.bssid = connection.getBSSID();
            }
            info.ownMac = connection.getMacAddress();
        }
        // An empty BSSID falls back to the gateway IP text like a hidden one does. With no gateway
        // IP either, the key stays empty.
        if (info.bssid.length() > 0 && !HIDDEN_BSSID.equals(info.bssid)) {
            info.gateway = info.bssid;
        } else if (info.gatewayIp != 0) {
            info.gateway = toIpString(info.gatewayIp);
        }
        return info;
    }

    /**
     * First address of the range to scan. Subnets of up to 254 hosts are scanned whole; larger ones
     * only in the 254 addresses around this device.
     */
    public long getHostBase() {
        if (netmask >= 0xFFFFFF00L) {
            return ownIp & netmask;
        }
        // Wider masks, and a mask of 0 when DHCP gave none, fall back to the /24 around this
        // device.
        return ownIp & 0xFFFFFF00L;
    }

    /** Number of the last host of the range (the first is 1). */
    public long getLastHost() {
        if (netmask >= 0xFFFFFF00L) {
            return (~netmask & 0xFFFFFFFFL) - 1;
        }
        return 254;
    }

    /** DhcpInfo and WifiInfo keep the first octet in the lowest byte. */
    static long fromDhcp(int address) {
        return ((address & 0xFFL) << 24) | ((address >> 8 & 0xFFL) << 16)
                | ((address >> 16 & 0xFFL) << 8) | (address >> 24 & 0xFFL);
    }

    public static String toIpString(long address) {
        return (address >> 24 & 0xFF) + "." + (address >> 16 & 0xFF) + "."
                + (address >> 8 & 0xFF) + "." + (address & 0xFF);
    }

    static byte[] toBytes(long address) {
        // Highest byte first, the order InetAddress.getByAddress expects.
        return new byte[] { (byte) (address >> 24), (byte) (address >> 16),
                (byte) (address >> 8), (byte) address };
    }
}
