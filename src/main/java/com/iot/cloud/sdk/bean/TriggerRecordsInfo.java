/*
 * Holds one trigger record: sMac, dMac and dObject strings, two integer types, a rule id and name,
 * and a createTime stored as text. It implements only Parcelable, so unlike its neighbouring beans
 * it cannot go through Java serialization. Parcel writing and reading share one fixed field order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 触发的记录bean
 */

public class TriggerRecordsInfo implements Parcelable {

    public String sMac;
    public String dMac;
    public String dObject;
    public int triggerType;
    public int recordType;
    public String triggerRuleId;
    public String triggerRuleName;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sMac);
        dest.writeString(this.dMac);
        dest.writeString(this.dObject);
        dest.writeInt(this.triggerType);
        dest.writeInt(this.recordType);
        dest.writeString(this.triggerRuleId);
        dest.writeString(this.triggerRuleName);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves every string null and both integer types at 0 until they are set directly.
     */
    public TriggerRecordsInfo() {
    }

    /**
     * The reads must mirror writeToParcel exactly: three strings, two ints, then three strings.
     * Any mismatch misassigns values or breaks reading.
     */
    protected TriggerRecordsInfo(Parcel in) {
        this.sMac = in.readString();
        this.dMac = in.readString();
        this.dObject = in.readString();
        this.triggerType = in.readInt();
        this.recordType = in.readInt();
        this.triggerRuleId = in.readString();
        this.triggerRuleName = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<TriggerRecordsInfo> CREATOR = new Parcelable.Creator<TriggerRecordsInfo>() {
        @Override
        public TriggerRecordsInfo createFromParcel(Parcel source) {
            return new TriggerRecordsInfo(source);
        }

        @Override
        public TriggerRecordsInfo[] newArray(int size) {
            return new TriggerRecordsInfo[size];
        }
    };
}
