/*
 * Holds a list of DeviceAndFamilyInfo records and lets Android move the list between components as
 * a Parcelable, written and read back as one typed list.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.DeviceAndFamilyInfo;

import java.util.List;

public class DeviceAndFamilyJson implements Parcelable {
    public List<DeviceAndFamilyInfo> shareRecord;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads the same typed list back
        // through DeviceAndFamilyInfo.CREATOR.
        dest.writeTypedList(this.shareRecord);
    }

    public DeviceAndFamilyJson() {
    }

    protected DeviceAndFamilyJson(Parcel in) {
        this.shareRecord = in.createTypedArrayList(DeviceAndFamilyInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DeviceAndFamilyJson> CREATOR = new Parcelable.Creator<DeviceAndFamilyJson>() {
        @Override
        public DeviceAndFamilyJson createFromParcel(Parcel source) {
            return new DeviceAndFamilyJson(source);
        }

        @Override
        public DeviceAndFamilyJson[] newArray(int size) {
            return new DeviceAndFamilyJson[size];
        }
    };
}
