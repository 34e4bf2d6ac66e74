/*
 * Holds one notice message, with its title, content and send time, and passes it between
 * components by Parcel or Java serialization. Only content, createTime and title travel in the
 * parcel, so the deprecated dpKey, mac, curvalue and confvalue fields are null on a parcelled
 * copy.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 消息Bean
 */

public class NoticeMessage implements Parcelable,Serializable
{
    private static final long serialVersionUID = -8982977012852133084L;

    /**
     * 消息内容
     */
    public String content;
    /**
     * 发送时间
     */
    public long createTime;
    /**
     * 标题
     */
    public String title;

    /**
     * The body is empty; calling it changes no field.
     */
    public void format()
    {
    }
    @Deprecated
    public String dpKey;
    @Deprecated
    public String mac;
    /**
     * 触发规则阈值
     */
    @Deprecated
    public String curvalue;
    /**
     * 真实阈值
     */
    @Deprecated
    public String confvalue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order content, createTime, title must match the reads in the Parcel constructor.
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.title);
    }

    /**
     * The only constructor, and it is protected, so code outside the package and subclasses gets
     * instances through CREATOR.
     */
    protected NoticeMessage(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readLong();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<NoticeMessage> CREATOR = new Parcelable.Creator<NoticeMessage>() {
        @Override
        public NoticeMessage createFromParcel(Parcel source) {
            return new NoticeMessage(source);
        }

        @Override
        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };

    @Override
    public String toString() {
        return "NoticeMessage{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", title='" + title + '\'' +
                '}';
    }
}
