/*
 * Carries one share record, for a device or a family according to shareType, built from an API
 * ShareMessageInfoJson entry and passed on as a Parcelable or Serializable. The JSON constructor
 * copies fields one to one, except that the two status values are combined with fid into a
 * ShareStatusInfo. For family shares the device fields are reused: iotId holds the family ID as
 * text and deviceName holds the family name, which getFamilyId and getFamilyName return. The
 * Parcel constructor and writeToParcel go through the fields in one shared order that must stay
 * aligned.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.api.ShareStatusInfo;
import com.iot.cloud.sdk.bean.json.ShareMessageInfoJson;
import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

public class ShareMessage implements Parcelable, Serializable {
    private static final long serialVersionUID = 6339613984650619423L;
    /**
     * Values stored in shareType; the class itself never checks them.
     */
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_FAMILY = 2;

    public int id;
    public String deviceName;
    public String fName;
    public String fTel;
    public int fId;
    public String iotId;
    public String tName;
    public String tTel;
    public int tId;
    public long time;
    public ShareStatusInfo statusInfo;
    public int productId;
    public String fEmail;
    public String tEmail;
    public int shareType;

    /**
     * The JSON names fid, iotid and tid map onto fId, iotId and tId; fid is also passed to
     * ShareStatusInfo together with fstatus and tstatus.
     */
    public ShareMessage(ShareMessageInfoJson.ShareMesageJson json) {
        id = json.id;
        deviceName = json.deviceName;
        fName = json.fName;
        fTel = json.fTel;
        fId = json.fid;
        iotId = json.iotid;
        tName = json.tName;
        tTel = json.tTel;
        tId = json.tid;
        time = json.time;
        statusInfo = new ShareStatusInfo(json.fid, json.fstatus, json.tstatus);
        productId = json.productId;
        fEmail = json.fEmail;
        tEmail = json.tEmail;
        shareType = json.shareType;
    }

    /**
     * 仅当消息是家庭分享消息时使用此方法
     * @return 家庭分享消息的家庭ID
     */
    public int getFamilyId() {
        // Parses iotId with NumberUtils.parseInt. shareType is not checked here, so calling this
        // on a device share parses the device's iotId instead.
        return NumberUtils.parseInt(iotId);
    }

    /**
     * 仅当消息是家庭分享消息时使用此方法
     * @return 家庭的名称
     */
    public String getFamilyName() {
        return deviceName;
    }

    protected ShareMessage(Parcel in) {
        id = in.readInt();
        deviceName = in.readString();
        fName = in.readString();
        fTel = in.readString();
        fId = in.readInt();
        iotId = in.readString();
        tName = in.readString();
        tTel = in.readString();
        tId = in.readInt();
        time = in.readLong();
        // statusInfo is read with ShareStatusInfo's class loader, at the position where
        // writeToParcel wrote it with writeParcelable.
        statusInfo = in.readParcelable(ShareStatusInfo.class.getClassLoader());
        productId = in.readInt();
        fEmail = in.readString();
        tEmail = in.readString();
        shareType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.deviceName);
        dest.writeString(this.fName);
        dest.writeString(this.fTel);
        dest.writeInt(this.fId);
        dest.writeString(this.iotId);
        dest.writeString(this.tName);
        dest.writeString(this.tTel);
        dest.writeInt(this.tId);
        dest.writeLong(this.time);
        dest.writeParcelable(this.statusInfo, flags);
        dest.writeInt(this.productId);
        dest.writeString(this.fEmail);
        dest.writeString(this.tEmail);
        dest.writeInt(this.shareType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel source) {
            return new ShareMessage(source);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, with statusInfo shown through its own toString.
        return "ShareMessage{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", fName='" + fName + '\'' +
                ", fTel='" + fTel + '\'' +
                ", fId=" + fId +
                ", iotId='" + iotId + '\'' +
                ", tName='" + tName + '\'' +
                ", tTel='" + tTel + '\'' +
                ", tId=" + tId +
                ", time=" + time +
                ", statusInfo=" + statusInfo +
                ", productId=" + productId +
                ", fEmail='" + fEmail + '\'' +
                ", tEmail='" + tEmail + '\'' +
                ", shareType=" + shareType +
                '}';
    }
}
