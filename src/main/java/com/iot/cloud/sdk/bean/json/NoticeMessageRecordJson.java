/*
 * Holds a list of NoticeMessageRecordInfo records and makes it Parcelable. The list is written as
 * a typed list and rebuilt from the Parcel with that type's creator.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.NoticeMessageRecordInfo;

import java.util.List;

public class NoticeMessageRecordJson implements Parcelable{
    public List<NoticeMessageRecordInfo> noticeRecord;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read order must match: this one typed list is the whole parcel payload, read
        // back by the protected constructor.
        dest.writeTypedList(this.noticeRecord);
    }

    public NoticeMessageRecordJson() {
    }

    protected NoticeMessageRecordJson(Parcel in) {
        this.noticeRecord = in.createTypedArrayList(NoticeMessageRecordInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<NoticeMessageRecordJson> CREATOR = new Parcelable.Creator<NoticeMessageRecordJson>() {
        @Override
        public NoticeMessageRecordJson createFromParcel(Parcel source) {
            return new NoticeMessageRecordJson(source);
        }

        @Override
        public NoticeMessageRecordJson[] newArray(int size) {
            return new NoticeMessageRecordJson[size];
        }
    };
}
