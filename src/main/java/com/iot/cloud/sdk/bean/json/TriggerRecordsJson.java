/*
 * Carries a list of TriggerRecordsInfo entries and lets it pass between Android components as a
 * Parcelable.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.TriggerRecordsInfo;

import java.util.List;

/**
 * 触发器记录
 */
public class TriggerRecordsJson implements Parcelable {

    public List<TriggerRecordsInfo> triggerRecord;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read the list back the same way, using
        // TriggerRecordsInfo.CREATOR. A null list is written as a marker and comes back as null.
        dest.writeTypedList(this.triggerRecord);
    }

    public TriggerRecordsJson() {
    }

    protected TriggerRecordsJson(Parcel in) {
        this.triggerRecord = in.createTypedArrayList(TriggerRecordsInfo.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel, as the
     * Parcelable contract requires.
     */
    public static final Parcelable.Creator<TriggerRecordsJson> CREATOR = new Parcelable.Creator<TriggerRecordsJson>() {
        @Override
        public TriggerRecordsJson createFromParcel(Parcel source) {
            return new TriggerRecordsJson(source);
        }

        @Override
        public TriggerRecordsJson[] newArray(int size) {
            return new TriggerRecordsJson[size];
        }
    };
}
