/*
 * Describes one share relation: the sharing user, the receiving user, the share type, the shared
 * device or family id and name, each user's status code and a creation-time string. It is a
 * Parcelable that is also Serializable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 被分享设备与被分享家庭信息
 */

public class DeviceAndFamilyInfo implements Parcelable, Serializable {

    /**
     * 分享用户
     **/
    public int fUserId;
    /**
     * 被分享用户
     **/
    public int tUserId;
    /**
     * 分享类型
     **/
    public int shareType;
    /**
     * 被分享设备/家庭ID
     **/
    public String shareObject;
    /**
     * 被分享设备/家庭名称
     **/
    public String shareObjectName;
    /**
     * 分享用户状态
     **/
    public int fstatus;
    /**
     * 被分享用户状态
     **/
    public int tstatus;
    /**
     * 创建时间
     **/
    public String createTime;

    private static final long serialVersionUID = -2942140616377228881L;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five ints and three strings in a fixed order that the Parcel constructor reads back. A
        // mismatch would make it read int data where a string was written.
        dest.writeInt(this.fUserId);
        dest.writeInt(this.tUserId);
        dest.writeInt(this.shareType);
        dest.writeString(this.shareObject);
        dest.writeString(this.shareObjectName);
        dest.writeInt(this.fstatus);
        dest.writeInt(this.tstatus);
        dest.writeString(this.createTime);
    }

    public DeviceAndFamilyInfo() {
    }

    protected DeviceAndFamilyInfo(Parcel in) {
        this.fUserId = in.readInt();
        this.tUserId = in.readInt();
        this.shareType = in.readInt();
        this.shareObject = in.readString();
        this.shareObjectName = in.readString();
        this.fstatus = in.readInt();
        this.tstatus = in.readInt();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<DeviceAndFamilyInfo> CREATOR = new Parcelable.Creator<DeviceAndFamilyInfo>() {
        @Override
        public DeviceAndFamilyInfo createFromParcel(Parcel source) {
            return new DeviceAndFamilyInfo(source);
        }

        @Override
        public DeviceAndFamilyInfo[] newArray(int size) {
            return new DeviceAndFamilyInfo[size];
        }
    };
}
