/*
 * Describes one notification rule tied to a data point: its text, whether it is on, which push
 * channels it uses, channel-specific template data, and timing values. Both public constructors
 * end in the 13-argument one, which maps isOpen to status and replaces a non-positive intervalTime
 * with 3600. The TYPE_ constants are bit flags for noticeTypeFlag. The rule moves between
 * components by Parcel, whose write and read orders must match, or by Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 通知规则
 */
public class NoticeRule implements Parcelable,Serializable
{

    private static final long serialVersionUID = 2167408960736185741L;

    /**
     * 条件描述
     */
    public String condition;
    /**
     * 内容描述
     */
    public String content;
    /**
     * DP 的 key 值
     */
    public String dpKey;
    /**
     * DP 的描述
     */
    public String dpName;
    /**
     * 产品Id
     */
    public int productId;
    /**
     * 开关状态：
     * 0：开
     * 1：关
     */
    public int status;

    /**
     * status 0 means open here, the reverse of MultiM2MRule, where RULE_STATUS_OPEN is 1.
     */
    public boolean isOpened()
    {
        return status == 0;
    }

    /**
     * 标题内容
     */
    public String title;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * DP的ID
     */
    public String iotId;
    /**
     * 消息通知类型 1:手机推送 2：微信推送 3:手机推送和微信推送
     */
    public int noticeTypeFlag;
    /**
     * 通知用户类型：0：使用模板消息参数；1：使用一键回复参数
     */
    public int noticeUserFlag;
    /**
     * 使用模板唯一标示
     */
    public String wxTempletId;
    /**
     * 微信推送到业主的openId
     */
    public String wxOauthId;
    /**
     * 消息备注内容信息
     */
    public String wxRemark;

    /**
     * 有效期时间
     */
    public int saveTime;

    /**
     * 时间间隔
     */
    public int intervalTime;


    /**
     * 用户设置的声音
     */
    public String noticeMusic;

    /**
     * Delegates with saveTime 86400 and intervalTime 3600.
     */
    public NoticeRule(String dpKey, String title, String content, String dpName, String condition, boolean isOpen, int noticeTypeFlag, int noticeUserFlag, String wxOauthId, String wxTempletId, String wxRemark)
    {
        this(dpKey,title,content,dpName,condition,isOpen,noticeTypeFlag,noticeUserFlag,wxOauthId,wxTempletId,wxRemark,86400,3600);
    }

    public NoticeRule(String dpKey, String title, String content, String dpName, String condition, boolean isOpen, int noticeTypeFlag, int noticeUserFlag, String wxOauthId, String wxTempletId, String wxRemark, int saveTime, int intervalTime)
    {
        // New rules start with id 0; productId, createTime and iotId keep their defaults (0, 0,
        // null) because no constructor sets them.
        id = 0;
        // isOpen true gives status 0 and false gives 1, so isOpened returns the value that was
        // passed.
        status = isOpen ? 0 : 1;
        this.dpKey = dpKey;
        this.title = title;
        this.content = content;
        this.dpName = dpName;
        this.condition = condition;

        this.noticeTypeFlag = noticeTypeFlag;
        this.noticeUserFlag = noticeUserFlag;
        this.wxOauthId = wxOauthId;
        this.wxTempletId = wxTempletId;
        this.wxRemark = wxRemark;
        // saveTime is stored as given, with no range check.
        this.saveTime = saveTime;
        // Only intervalTime is guarded: 0 or -5 becomes 3600, while 600 stays 600.
        this.intervalTime = intervalTime<=0?3600:intervalTime;
        // noticeMusic starts non-null and keeps that value until setNoticeMusic is called.
        this.noticeMusic = "";
    }

    /**
     * 设置铃声url
     */
    public void setNoticeMusic(String noticeMusic){
        this.noticeMusic = noticeMusic;
    }

    /**
     * 通知方式：手机推送
     */
    public final static int TYPE_PUSH = 0x01;
    /**
     * 通知方式：微信小程序
     */
    public final static int TYPE_WX = 0x01 << 1;

    /**
     * The flags are bit 0 for push (1), bit 1 for the mini program (2), and both together (3), the
     * same numbers that noticeTypeFlag documents, so a channel can be tested with (noticeTypeFlag
     * & TYPE_WX) != 0.
     */
    public final static int TYPE_PUSH_WX = TYPE_PUSH | TYPE_WX;

    /**
     * 记录ID
     */
    public long id;

    @Override
    public String toString() {
        return "NoticeRule{" +
                "id=" + id +
                ", condition='" + condition + '\'' +
                ", content='" + content + '\'' +
                ", dpKey='" + dpKey + '\'' +
                ", dpName='" + dpName + '\'' +
                ", productId=" + productId +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", createTime=" + createTime +
                ", iotId='" + iotId + '\'' +
                ", noticeTypeFlag=" + noticeTypeFlag +
                ", noticeUserFlag=" + noticeUserFlag +
                ", wxOauthId='" + wxOauthId + '\'' +
                ", wxTempletId='" + wxTempletId + '\'' +
                ", wxRemark='" + wxRemark + '\'' +
                ", saveTime=" + saveTime +
                ", intervalTime=" + intervalTime +
                ", noticeMusic='" + noticeMusic + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 18 values, starting with id rather than following the declaration order; the Parcel
        // constructor reads them in this same order.
        dest.writeLong(this.id);
        dest.writeString(this.condition);
        dest.writeString(this.content);
        dest.writeString(this.dpKey);
        dest.writeString(this.dpName);
        dest.writeInt(this.productId);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeLong(this.createTime);
        dest.writeString(this.iotId);
        dest.writeInt(this.noticeTypeFlag);
        dest.writeInt(this.noticeUserFlag);
        dest.writeString(this.wxOauthId);
        dest.writeString(this.wxTempletId);
        dest.writeString(this.wxRemark);
        dest.writeInt(this.saveTime);
        dest.writeInt(this.intervalTime);
        dest.writeString(this.noticeMusic);
    }

    /**
     * Values are taken as stored, and intervalTime is not re-guarded here, so a 0 written into the
     * public field directly comes back as 0.
     */
    protected NoticeRule(Parcel in) {
        this.id =  in.readLong();
        this.condition = in.readString();
        this.content = in.readString();
        this.dpKey =  in.readString();
        this.dpName = in.readString();
        this.productId =  in.readInt();
        this.status =  in.readInt();
        this.title =  in.readString();
        this.createTime =  in.readLong();
        this.iotId =  in.readString();
        this.noticeTypeFlag =  in.readInt();
        this.noticeUserFlag =  in.readInt();
        this.wxOauthId =  in.readString();
        this.wxTempletId =  in.readString();
        this.wxRemark =  in.readString();
        this.saveTime =  in.readInt();
        this.intervalTime =  in.readInt();
        this.noticeMusic = in.readString();
    }

    public static final Creator<NoticeRule> CREATOR = new Creator<NoticeRule>() {
        @Override
        public NoticeRule createFromParcel(Parcel source) {
            return new NoticeRule(source);
        }

        @Override
        public NoticeRule[] newArray(int size) {
            return new NoticeRule[size];
        }
    };

}
