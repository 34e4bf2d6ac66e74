/*
 * Carries a device MAC and a subset id as a binding request payload that can pass between Android
 * components as a Parcel or through Java serialization. The Parcel constructor reads the two
 * strings in the same order writeToParcel writes them, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BindDeviceReqInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 8923214066644667401L;
    public String mac;
    /**
     * Starts as an empty string, so an object built from the MAC-only constructor never holds null
     * here; the Parcel constructor replaces it with whatever was written.
     */
    public String subsetId = "";

    protected BindDeviceReqInfo(Parcel in) {
        mac = in.readString();
        subsetId = in.readString();
    }

    public BindDeviceReqInfo(String mac) {
        this.mac = mac;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(subsetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BindDeviceReqInfo> CREATOR = new Creator<BindDeviceReqInfo>() {
        @Override
        public BindDeviceReqInfo createFromParcel(Parcel in) {
            return new BindDeviceReqInfo(in);
        }

        @Override
        public BindDeviceReqInfo[] newArray(int size) {
            return new BindDeviceReqInfo[size];
        }
    };
}
