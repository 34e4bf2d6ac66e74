/*
 * Describes one available OTA update for a device: product, version, sizes, description and the
 * device it is for. Size fields arrive as strings, and format parses them into the matching long
 * fields. Both the strings and the parsed values travel in the parcel, so a receiver does not need
 * to call format again.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

/**
 * OTAUpdateInfo
 */
public class OTAUpdateInfo implements Parcelable,Serializable
{
    /**
     * 产品Id
     */
    public int                productId;
    /**
     * OTA升级 名称
     */
    public String             name;
    /**
     * mcu 版本号
     */
    public String             mcuVersion;
    /**
     * mcu原始大小
     */
    public String             mcuSize;
    /**
     * mcu原始大小 字节
     */
    public long             mcuSizeValue;
    /**
     * mcu版本
     */
    public String             mcuSize2;
    /**
     * mcu版本 value
     */
    public long             mcuSize2Value;
    /**
     * OTA升级描述
     */
    public String             description;
    /**
     * 设备iotID
     */
    public String             iotId;
    /**
     * 设备mac
     */
    public String             deviceMac;
    /**
     * 设备名称
     */
    public String             deviceName;
    /**
     * owner = 1 表示设备归属本账号
     */
    public int                owner;


    /**
     * Call after mcuSize and mcuSize2 are set; until then mcuSizeValue and mcuSize2Value hold
     * whatever they had, 0 on a new object.
     */
    public void format()
    {
        mcuSizeValue = NumberUtils.parseLong(mcuSize);
        mcuSize2Value = NumberUtils.parseLong(mcuSize2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values, strings together with their parsed longs; the Parcel constructor reads
        // them in this same order.
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.mcuVersion);
        dest.writeString(this.mcuSize);
        dest.writeLong(this.mcuSizeValue);
        dest.writeString(this.mcuSize2);
        dest.writeLong(this.mcuSize2Value);
        dest.writeString(this.description);
        dest.writeString(this.iotId);
        dest.writeString(this.deviceMac);
        dest.writeString(this.deviceName);
        dest.writeInt(this.owner);
    }

    /**
     * Leaves all fields at their defaults for the caller to fill, then format can be called.
     */
    public OTAUpdateInfo() {
    }

    /**
     * Reads back both the strings and their parsed values, so format is not needed after
     * unparcelling.
     */
    protected OTAUpdateInfo(Parcel in) {
        this.productId = in.readInt();
        this.name = in.readString();
        this.mcuVersion = in.readString();
        this.mcuSize = in.readString();
        this.mcuSizeValue = in.readLong();
        this.mcuSize2 = in.readString();
        this.mcuSize2Value = in.readLong();
        this.description = in.readString();
        this.iotId = in.readString();
        this.deviceMac = in.readString();
        this.deviceName = in.readString();
        this.owner = in.readInt();
    }

    public static final Parcelable.Creator<OTAUpdateInfo> CREATOR = new Parcelable.Creator<OTAUpdateInfo>() {
        @Override
        public OTAUpdateInfo createFromParcel(Parcel source) {
            return new OTAUpdateInfo(source);
        }

        @Override
        public OTAUpdateInfo[] newArray(int size) {
            return new OTAUpdateInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the parsed long values and owner.
        return "OTAUpdateInfo{" +
                "productId=" + productId +
                ", name='" + name + '\'' +
                ", mcuVersion='" + mcuVersion + '\'' +
                ", mcuSize='" + mcuSize + '\'' +
                ", mcuSize2='" + mcuSize2 + '\'' +
                ", description='" + description + '\'' +
                ", iotId='" + iotId + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
