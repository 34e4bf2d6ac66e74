/*
 * Holds one time/value sample as two strings, parcels and serializes it, and orders samples by
 * their time text so a list of them can be sorted.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceData implements Parcelable, Serializable, Comparable<DeviceData> {
    private static final long serialVersionUID = -3007561243909817472L;

    public String time;

    public String value;

    @Override
    public String toString() {
        return "DeviceData{" + "time='" + time + '\'' + ", value='" + value + '\'' + '}';
    }

    public DeviceData() {
    }

    /**
     * Reads time then value, the same order writeToParcel writes them.
     */
    protected DeviceData(Parcel in) {
        time = in.readString();
        value = in.readString();
    }

    public static final Creator<DeviceData> CREATOR = new Creator<DeviceData>() {
        @Override
        public DeviceData createFromParcel(Parcel in) {
            return new DeviceData(in);
        }

        @Override
        public DeviceData[] newArray(int size) {
            return new DeviceData[size];
        }
    };

    /**
     * Compares the time strings character by character, not as parsed times, so "09:05" sorts
     * before "10:00" but "9:05" sorts after it; both times must be non-null.
     */
    @Override
    public int compareTo(DeviceData o) {
        return time.compareTo(o.time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(value);
    }
}
