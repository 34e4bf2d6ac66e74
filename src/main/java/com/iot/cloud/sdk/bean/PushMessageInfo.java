/*
 * Holds one push message record (originator type, push type, from and to objects, and creation
 * time text) and passes it as a Parcel or by Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

// 推送消息。
public class PushMessageInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 3758069441660162902L;
    // 发起者类型
    public int originatorType;
    // 推送类型
    public int pushType;

    // from 对象
    public String fromObject;

    // to 对象
    public String toObject;

    // 时间
    public String createTime;







    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: originatorType, pushType, fromObject,
        // toObject, createTime. Reordering one side shifts every later field.
        dest.writeInt(this.originatorType);
        dest.writeInt(this.pushType);
        dest.writeString(this.fromObject);
        dest.writeString(this.toObject);
        dest.writeString(this.createTime);
    }

    /**
     * Fields start as 0 and null until the caller sets them.
     */
    public PushMessageInfo() {
    }

    protected PushMessageInfo(Parcel in) {
        this.originatorType = in.readInt();
        this.pushType = in.readInt();
        this.fromObject = in.readString();
        this.toObject = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<PushMessageInfo> CREATOR = new Parcelable.Creator<PushMessageInfo>() {
        @Override
        public PushMessageInfo createFromParcel(Parcel source) {
            return new PushMessageInfo(source);
        }

        @Override
        public PushMessageInfo[] newArray(int size) {
            return new PushMessageInfo[size];
        }
    };
}
