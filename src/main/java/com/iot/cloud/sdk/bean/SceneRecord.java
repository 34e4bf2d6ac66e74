/*
 * Holds a rule id together with a datetime string and a name, and moves them through a Parcel or
 * Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SceneRecord implements Parcelable, Serializable {
    private static final long serialVersionUID = 1915783523366717420L;

    public int ruleId;
    public String datetime;
    public String name;

    /**
     * Leaves ruleId at 0 and both strings null until the public fields are set.
     */
    public SceneRecord() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ruleId);
        dest.writeString(datetime);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads ruleId, datetime and then name, matching writeToParcel. Changing the order on one side
     * without the other misreads the strings.
     */
    protected SceneRecord(Parcel in){
        ruleId = in.readInt();
        datetime = in.readString();
        name = in.readString();
    }

    public static final Parcelable.Creator<SceneRecord> CREATOR = new Parcelable.Creator<SceneRecord>() {
        @Override
        public SceneRecord createFromParcel(Parcel in) {
            return new SceneRecord(in);
        }

        @Override
        public SceneRecord[] newArray(int size) {
            return new SceneRecord[size];
        }
    };
}
