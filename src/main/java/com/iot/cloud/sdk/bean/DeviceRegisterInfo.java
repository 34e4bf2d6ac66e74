/*
 * Holds the identifiers and token returned when a device is registered, passed around as a
 * Parcelable or Serializable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceRegisterInfo implements Parcelable, Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 817316655732004944L;

    public String iotId;

    public String subIotId;

    public String iotToken;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel order is iotId, iotToken, subIotId, not the declaration order; the Parcel
     * constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iotId);
        dest.writeString(iotToken);
        dest.writeString(subIotId);
    }

    public DeviceRegisterInfo() {
    }

    protected DeviceRegisterInfo(Parcel in) {
        iotId = in.readString();
        iotToken = in.readString();
        subIotId = in.readString();
    }

    public static final Creator<DeviceRegisterInfo> CREATOR = new Creator<DeviceRegisterInfo>() {
        @Override
        public DeviceRegisterInfo createFromParcel(Parcel in) {
            return new DeviceRegisterInfo(in);
        }

        @Override
        public DeviceRegisterInfo[] newArray(int size) {
            return new DeviceRegisterInfo[size];
        }
    };
}
