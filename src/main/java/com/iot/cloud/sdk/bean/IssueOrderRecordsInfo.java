/*
 * Records one command sent to a device: the device MAC, the raw data and its creation time, all as
 * strings that can be parcelled or serialized.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IssueOrderRecordsInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -2284387477585300332L;

    public String mac;

    public String oriData;

    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mac, oriData and createTime in the order the Parcel constructor reads them back; a
     * null string round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(oriData);
        dest.writeString(createTime);
    }

    public IssueOrderRecordsInfo() {
    }

    protected IssueOrderRecordsInfo(Parcel in) {
        mac = in.readString();
        oriData = in.readString();
        createTime = in.readString();
    }

    public static final Creator<IssueOrderRecordsInfo> CREATOR = new Creator<IssueOrderRecordsInfo>() {
        @Override
        public IssueOrderRecordsInfo createFromParcel(Parcel in) {
            return new IssueOrderRecordsInfo(in);
        }

        @Override
        public IssueOrderRecordsInfo[] newArray(int size) {
            return new IssueOrderRecordsInfo[size];
        }
    };
}
