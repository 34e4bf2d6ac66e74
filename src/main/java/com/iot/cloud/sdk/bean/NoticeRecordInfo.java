/*
 * Holds one notification record with numeric codes: noticeType picks the notice category, and
 * recordType's meaning depends on it. For example, recordType 3 under noticeType 1 means the SMS
 * succeeded, but under noticeType 2 only 1 and 2 are defined. It moves between components by
 * Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoticeRecordInfo implements Parcelable,Serializable {

    /**
     * 通知内容
     */
    public String title;

    /**
     * 消息类型：
     * 1：手机推送
     * 2：微信推送
     * 3：手机推送 + 微信 推送
     */
    public int platformType;

    /**
     * 推送类型：
     * 0：系统通知
     * 1：告警通知
     * 2：通知通知
     */
    public int noticeType;

    /**
     * 当 noticeType = 1 时：
     * 1：推送成功
     * 2：推送失败
     * 3：短信成功
     * 4：短信失败
     * 5：短信 和 推送都成功
     * 6：短信 和 推送都失败
     * <p>
     * 当 noticeType = 2 时：
     * 1：成功
     * 2：失败
     */
    public int recordType;

    /**
     * 通知时间
     */
    public String  createTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order title, platformType, noticeType, recordType, createTime must match the reads in
        // the Parcel constructor.
        dest.writeString(this.title);
        dest.writeInt(this.platformType);
        dest.writeInt(this.noticeType);
        dest.writeInt(this.recordType);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves title and createTime null and the codes at 0.
     */
    public NoticeRecordInfo() {
    }

    /**
     * Reads back in the same order writeToParcel used.
     */
    protected NoticeRecordInfo(Parcel in) {
        this.title = in.readString();
        this.platformType = in.readInt();
        this.noticeType = in.readInt();
        this.recordType = in.readInt();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<NoticeRecordInfo> CREATOR = new Parcelable.Creator<NoticeRecordInfo>() {
        @Override
        public NoticeRecordInfo createFromParcel(Parcel source) {
            return new NoticeRecordInfo(source);
        }

        @Override
        public NoticeRecordInfo[] newArray(int size) {
            return new NoticeRecordInfo[size];
        }
    };
}
