/*
 * Holds a list of NoticeRecordInfo records and makes it Parcelable, carrying only that one typed
 * list through the Parcel.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.NoticeRecordInfo;

import java.util.List;

public class NoticeRecordJson implements Parcelable {
    public List<NoticeRecordInfo> noticeRecord;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected Parcel constructor reads this list back through NoticeRecordInfo.CREATOR,
        // so both sides must stay in step.
        dest.writeTypedList(this.noticeRecord);
    }

    public NoticeRecordJson() {
    }

    protected NoticeRecordJson(Parcel in) {
        this.noticeRecord = in.createTypedArrayList(NoticeRecordInfo.CREATOR);
    }

    /**
     * Android calls this creator to unparcel instances and to allocate arrays.
     */
    public static final Parcelable.Creator<NoticeRecordJson> CREATOR = new Parcelable.Creator<NoticeRecordJson>() {
        @Override
        public NoticeRecordJson createFromParcel(Parcel source) {
            return new NoticeRecordJson(source);
        }

        @Override
        public NoticeRecordJson[] newArray(int size) {
            return new NoticeRecordJson[size];
        }
    };
}
