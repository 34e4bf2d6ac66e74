/*
 * Holds one rule record and passes it between Android components as a Parcelable, or by Java
 * serialization. The record has an id, a name, a family, a data source, a record type and a
 * creation time kept as text. writeToParcel and the Parcel constructor handle the same six fields
 * in the same order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MultiCondOrSceneInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 3794047288573199968L;

    public int ruleId;
    public String ruleName;
    public int familyId;
    public int dataSource;
    public int recordType;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. Adding or reordering a field
        // means changing both, or later values land in the wrong fields.
        dest.writeInt(this.ruleId);
        dest.writeString(this.ruleName);
        dest.writeInt(this.familyId);
        dest.writeInt(this.dataSource);
        dest.writeInt(this.recordType);
        dest.writeString(this.createTime);
    }

    public MultiCondOrSceneInfo() {
    }

    protected MultiCondOrSceneInfo(Parcel in) {
        this.ruleId = in.readInt();
        this.ruleName = in.readString();
        this.familyId = in.readInt();
        this.dataSource = in.readInt();
        this.recordType = in.readInt();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<MultiCondOrSceneInfo> CREATOR = new Parcelable.Creator<MultiCondOrSceneInfo>() {
        @Override
        public MultiCondOrSceneInfo createFromParcel(Parcel source) {
            return new MultiCondOrSceneInfo(source);
        }

        @Override
        public MultiCondOrSceneInfo[] newArray(int size) {
            return new MultiCondOrSceneInfo[size];
        }
    };
}
