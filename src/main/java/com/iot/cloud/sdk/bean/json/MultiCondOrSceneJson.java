/*
 * Holds a list of MultiCondOrSceneInfo records and makes it Parcelable, writing and reading the
 * list as a single typed list.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.MultiCondOrSceneInfo;

import java.util.List;

public class MultiCondOrSceneJson implements Parcelable {
    public List<MultiCondOrSceneInfo> multiRecord;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor, which rebuilds the list with
        // MultiCondOrSceneInfo.CREATOR.
        dest.writeTypedList(this.multiRecord);
    }

    public MultiCondOrSceneJson() {
    }

    protected MultiCondOrSceneJson(Parcel in) {
        this.multiRecord = in.createTypedArrayList(MultiCondOrSceneInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to turn a Parcel back into an instance or to allocate an array.
     */
    public static final Parcelable.Creator<MultiCondOrSceneJson> CREATOR = new Parcelable.Creator<MultiCondOrSceneJson>() {
        @Override
        public MultiCondOrSceneJson createFromParcel(Parcel source) {
            return new MultiCondOrSceneJson(source);
        }

        @Override
        public MultiCondOrSceneJson[] newArray(int size) {
            return new MultiCondOrSceneJson[size];
        }
    };
}
