/*
 * Describes a firmware update offer: an int owner code, a version, and up to two binaries with
 * their sizes, all kept as text. Instances travel through a Parcel or through Java serialization,
 * and writeToParcel and the Parcel constructor share one field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceOtaBinInfo implements Parcelable, Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 817713655732004944L;

    public int owner;

    public String version;

    public String bin;

    public String binSize;

    public String bin2;

    public String bin2Size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DeviceOtaBinInfo{" +
                "owner=" + owner +
                ", version='" + version + '\'' +
                ", bin='" + bin + '\'' +
                ", binSize='" + binSize + '\'' +
                ", bin2='" + bin2 + '\'' +
                ", bin2Size='" + bin2Size + '\'' +
                '}';
    }

    /**
     * Writes the int owner first, then five strings; the Parcel constructor reads the same
     * sequence, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(owner);
        dest.writeString(version);
        dest.writeString(bin);
        dest.writeString(binSize);
        dest.writeString(bin2);
        dest.writeString(bin2Size);
    }

    public DeviceOtaBinInfo() {
    }

    protected DeviceOtaBinInfo(Parcel in) {
        owner = in.readInt();
        version = in.readString();
        bin = in.readString();
        binSize = in.readString();
        bin2 = in.readString();
        bin2Size = in.readString();
    }

    public static final Creator<DeviceOtaBinInfo> CREATOR = new Creator<DeviceOtaBinInfo>() {
        @Override
        public DeviceOtaBinInfo createFromParcel(Parcel in) {
            return new DeviceOtaBinInfo(in);
        }

        @Override
        public DeviceOtaBinInfo[] newArray(int size) {
            return new DeviceOtaBinInfo[size];
        }
    };
}
