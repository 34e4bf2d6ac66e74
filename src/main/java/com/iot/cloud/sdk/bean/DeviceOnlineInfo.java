/*
 * Carries one online or offline event, or a sub-device creation event, across Android process or
 * component bounds as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. That order is three strings, then two bytes; changing one side
 * without the other mixes up the fields.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A device that went on or off line, or a sub-device that was created, as the cloud reports it. */
public class DeviceOnlineInfo implements Parcelable {

    public String iotId;
    public String subIotId;
    public String subsetId;
    public boolean online;
    public boolean subDeviceCreated;

    public DeviceOnlineInfo() {
    }

    /**
     * Used only by CREATOR when a Parcel is turned back into an object.
     */
    protected DeviceOnlineInfo(Parcel in) {
        iotId = in.readString();
        subIotId = in.readString();
        subsetId = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads as true.
        online = in.readByte() != 0;
        subDeviceCreated = in.readByte() != 0;
    }

    public boolean isSubDeviceCreated() {
        return subDeviceCreated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iotId);
        dest.writeString(subIotId);
        dest.writeString(subsetId);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (subDeviceCreated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects of this class from a Parcel.
     */
    public static final Creator<DeviceOnlineInfo> CREATOR = new Creator<DeviceOnlineInfo>() {
        @Override
        public DeviceOnlineInfo createFromParcel(Parcel in) {
            return new DeviceOnlineInfo(in);
        }

        @Override
        public DeviceOnlineInfo[] newArray(int size) {
            return new DeviceOnlineInfo[size];
        }
    };
}
