/*
 * Holds one history entry of a rule: its id, a creation time and a content, both kept as text.
 * Entries are passed between components as Parcelables or by Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MultiM2MRecord implements Parcelable, Serializable {

    private static final long serialVersionUID = 1915783523366717420L;

    public int ruleId;

    /**
     * 历史记录创建的时间
     */
    public String datetime;

    /**
     * 历史记录的内容
     */
    public String name;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as int, string, string. The Parcel constructor must read them
        // back in the same order and with the same types.
        dest.writeInt(this.ruleId);
        dest.writeString(this.datetime);
        dest.writeString(this.name);
    }

    public MultiM2MRecord() {
    }

    protected MultiM2MRecord(Parcel in) {
        this.ruleId = in.readInt();
        this.datetime = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<MultiM2MRecord> CREATOR = new Parcelable.Creator<MultiM2MRecord>() {
        @Override
        public MultiM2MRecord createFromParcel(Parcel source) {
            return new MultiM2MRecord(source);
        }

        @Override
        public MultiM2MRecord[] newArray(int size) {
            return new MultiM2MRecord[size];
        }
    };
}
