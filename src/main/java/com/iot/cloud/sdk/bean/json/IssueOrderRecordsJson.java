/*
 * Holds a list of IssueOrderRecordsInfo records and makes it Parcelable, so the whole list can be
 * passed through a Parcel and rebuilt on the other side.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.IssueOrderRecordsInfo;

import java.util.List;

public class IssueOrderRecordsJson implements Parcelable {

    public List<IssueOrderRecordsInfo> commandRecord;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only data written is the typed list. The Parcel constructor must read it back the
        // same way, through IssueOrderRecordsInfo.CREATOR.
        dest.writeTypedList(this.commandRecord);
    }

    public IssueOrderRecordsJson() {
    }

    protected IssueOrderRecordsJson(Parcel in) {
        this.commandRecord = in.createTypedArrayList(IssueOrderRecordsInfo.CREATOR);
    }

    /**
     * Android calls this creator to rebuild an instance or allocate an array when unparceling.
     */
    public static final Creator<IssueOrderRecordsJson> CREATOR = new Creator<IssueOrderRecordsJson>() {
        @Override
        public IssueOrderRecordsJson createFromParcel(Parcel source) {
            return new IssueOrderRecordsJson(source);
        }

        @Override
        public IssueOrderRecordsJson[] newArray(int size) {
            return new IssueOrderRecordsJson[size];
        }
    };
}
