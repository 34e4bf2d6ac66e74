/*
 * Holds one notification record: what kind of notice it was, the record's result type, its text,
 * the push platform and its time, all as strings. It moves between components by Parcel or Java
 * serialization. The no-arg constructor leaves every field null for the caller to fill.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 通知消息
 */
public class NoticeMessageRecordInfo implements Parcelable,Serializable
{
    private static final long serialVersionUID = 6445060180379549804L;

    /**
     * 通知类型：<BR>
     * 如果是告警通知，则值为 "SENSOR_NOTICE"<BR>
     * 如果是分享通知，则值为 "DEVICE_SHARE_NOTICE"<BR>
     */
    public String noticeType;

    /**
     * 通知类型：<BR>
     * 如果是告警通知，则值为 "SENSOR_NOTICE_ALERT"<BR>
     * 如果是通知通知，则值为 "SENSOR_NOTICE_NORMAL"<BR>
     * 如果是分享通知，则值为 "DEVICE_SHARE_NOTICE-RECORDTYPE"<BR>
     */
    public String recordType;

    /**
     * 消息内容
     */
    public String title;

    /**
     * 通知类型：<BR>
     * 1：手机推送<BR>
     * 2：微信推送<BR>
     * 3：手机推送 + 微信 推送
     */
    public String platformType;

    /**
     *  创建时间<BR>
     *  如果是通知记录，则为告警/通知时间<BR>
     *  如果是分享通知，则为分享/被分享时间<BR>
     */
    public String createTime;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is title, platformType, noticeType, recordType, createTime, which differs
        // from the declaration order; the Parcel constructor must read in this same order.
        dest.writeString(this.title);
        dest.writeString(this.platformType);
        dest.writeString(this.noticeType);
        dest.writeString(this.recordType);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves every field null.
     */
    public NoticeMessageRecordInfo() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them.
     */
    protected NoticeMessageRecordInfo(Parcel in) {
        this.title = in.readString();
        this.platformType = in.readString();
        this.noticeType = in.readString();
        this.recordType = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<NoticeMessageRecordInfo> CREATOR = new Parcelable.Creator<NoticeMessageRecordInfo>() {
        @Override
        public NoticeMessageRecordInfo createFromParcel(Parcel source) {
            return new NoticeMessageRecordInfo(source);
        }

        @Override
        public NoticeMessageRecordInfo[] newArray(int size) {
            return new NoticeMessageRecordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
