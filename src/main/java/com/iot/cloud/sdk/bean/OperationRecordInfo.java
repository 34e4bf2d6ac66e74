/*
 * Holds one operation-log entry (operation type, time text, description, app id and user id) and
 * passes it between components as a Parcel or by Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OperationRecordInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1596392991877456122L;
    // 操作类型
    public int operType;
    // 操作时间
    public String createTime;
    // 操作内容信息
    public String desc;
    // 操作app
    public String appId;
    // 用户 ID
    public int userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: operType, createTime, desc, appId, userId.
        // Reordering either side shifts every later field.
        dest.writeInt(this.operType);
        dest.writeString(this.createTime);
        dest.writeString(this.desc);
        dest.writeString(this.appId);
        dest.writeInt(this.userId);
    }

    /**
     * Leaves the ints at 0 and the strings null for callers that fill the public fields.
     */
    public OperationRecordInfo() {
    }

    protected OperationRecordInfo(Parcel in) {
        this.operType = in.readInt();
        this.createTime = in.readString();
        this.desc = in.readString();
        this.appId = in.readString();
        this.userId = in.readInt();
    }

    public static final Parcelable.Creator<OperationRecordInfo> CREATOR = new Parcelable.Creator<OperationRecordInfo>() {
        @Override
        public OperationRecordInfo createFromParcel(Parcel source) {
            return new OperationRecordInfo(source);
        }

        @Override
        public OperationRecordInfo[] newArray(int size) {
            return new OperationRecordInfo[size];
        }
    };
}
