/*
 * Creator used by HostBean's parcel code: createFromParcel hands the parcel to HostBean's parcel
 * constructor, and newArray makes a typed HostBean array.
 */
package com.lenovo.ekuaibang.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds HostBean objects from parcels written by HostBean.writeToParcel.
 */
final class HostBeanCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new HostBean(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HostBean[size];
    }
}
