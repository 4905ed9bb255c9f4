/*
 * Holds one scanned network host, lets it cross component boundaries as a Parcel, and lets it be
 * sorted by address. Parceling writes and reads the fields in one fixed order, so the Parcel
 * constructor and writeToParcel must change together. Both the Comparable and the Comparator path
 * strip the dots from the IP, parse the digits as a double and order ascending. They return zero
 * when either address is null or cannot be parsed.
 */
package com.lenovo.ekuaibang.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 封装主机信息, 序列化并实现Comparable接口用于IP排序
 */
@SuppressWarnings("rawtypes")
public class HostBean implements Parcelable, Comparable, Comparator {

    public int pingStatus = 1;

    public int hostType = 1;

    public int openPortCount = 0;
    
    public int deviceType = 0;

    public String ip = null;
    public String name = null;
    public String nickname = null;
    public String mac = "00:00:00:00:00:00";
    public String vendor = "Unknown";
    public String hostName = "Unknown";

    public HashMap portMap = null;
    public HashMap serviceMap = null;
    public ArrayList portList = null;
    public ArrayList serviceList = null;

    public HostBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two lists are read with
     * Integer's class loader.
     */
    public HostBean(Parcel in) {
        this.pingStatus = in.readInt();
        this.hostType = in.readInt();
        this.ip = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.mac = in.readString();
        this.vendor = in.readString();
        this.hostName = in.readString();
        this.deviceType = in.readInt();
        this.openPortCount = in.readInt();
        this.portMap = in.readHashMap(null);
        this.serviceMap = in.readHashMap(null);
        this.portList = in.readArrayList(Integer.class.getClassLoader());
        this.serviceList = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public int compareTo(Object another) {
        HostBean compareHostBean = (HostBean) another;
        return compareByIp(compareHostBean);
    }

    /**
     * 按IP地址排序
     */
    private int compareByIp(HostBean compareHostBean) {
        int result = 0;
        try {
            double lhsIp = Double.parseDouble(compareHostBean.ip.replace(".", ""));
            double rhsIp = Double.parseDouble(this.ip.replace(".", ""));
            // Compares this host's number against the other's, so the lower number sorts first. A
            // null ip or non-numeric text is caught and leaves the result at zero, meaning equal.
            result = Double.compare(rhsIp, lhsIp);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareIps((HostBean) lhs, (HostBean) rhs);
    }

    /**
     * 排序
     */
    private static int compareIps(HostBean lhs, HostBean rhs) {
        int result = 0;
        try {
            Double lhsIp = Double.parseDouble(lhs.ip.replace(".", ""));
            Double rhsIp = Double.parseDouble(rhs.ip.replace(".", ""));
            result = lhsIp.compareTo(rhsIp);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pingStatus);
        dest.writeInt(this.hostType);
        dest.writeString(this.ip);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.mac);
        dest.writeString(this.vendor);
        dest.writeString(this.hostName);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.openPortCount);
        dest.writeMap(this.portMap);
        dest.writeMap(this.serviceMap);
        dest.writeList(this.portList);
        dest.writeList(this.serviceList);
    }

    /**
     * Android finds this static field by name to rebuild HostBean objects from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new HostBeanCreator();
}
