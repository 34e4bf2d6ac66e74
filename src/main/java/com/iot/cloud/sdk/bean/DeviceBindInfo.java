/*
 * Carries a device's binding record (status, display name, subset id, MAC and the bound user's
 * name, phone and mail) so it can pass between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor and writeToParcel must stay mirror images of each other.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceBindInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = -5792792825949875137L;

    public int bindStatus;

    public String displayName;

    public String subsetId;

    public String mac;

    public String bindUserName;

    public String bindUserTel;

    public String bindUserMail;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, which differs from the
     * declaration order; reordering either side alone shifts every later value into the wrong
     * field.
     */
    protected DeviceBindInfo(Parcel in) {
        subsetId = in.readString();
        mac = in.readString();
        displayName = in.readString();
        bindStatus = in.readInt();
        bindUserName = in.readString();
        bindUserTel = in.readString();
        bindUserMail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subsetId);
        dest.writeString(mac);
        dest.writeString(displayName);
        dest.writeInt(bindStatus);
        dest.writeString(bindUserName);
        dest.writeString(bindUserTel);
        dest.writeString(bindUserMail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceBindInfo> CREATOR = new Creator<DeviceBindInfo>() {
        @Override
        public DeviceBindInfo createFromParcel(Parcel in) {
            return new DeviceBindInfo(in);
        }

        @Override
        public DeviceBindInfo[] newArray(int size) {
            return new DeviceBindInfo[size];
        }
    };
}
