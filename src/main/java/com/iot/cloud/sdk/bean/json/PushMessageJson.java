/*
 * Holds a list of PushMessageInfo records and makes it Parcelable, writing the list as one typed
 * list.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.PushMessageInfo;

import java.util.List;

public class PushMessageJson implements Parcelable {
    public List<PushMessageInfo> pushRecord;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor, which rebuilds the list using
        // PushMessageInfo.CREATOR.
        dest.writeTypedList(this.pushRecord);
    }

    public PushMessageJson() {
    }

    protected PushMessageJson(Parcel in) {
        this.pushRecord = in.createTypedArrayList(PushMessageInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to turn a Parcel back into an instance or to allocate an array.
     */
    public static final Parcelable.Creator<PushMessageJson> CREATOR = new Parcelable.Creator<PushMessageJson>() {
        @Override
        public PushMessageJson createFromParcel(Parcel source) {
            return new PushMessageJson(source);
        }

        @Override
        public PushMessageJson[] newArray(int size) {
            return new PushMessageJson[size];
        }
    };
}
