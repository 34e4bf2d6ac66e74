/*
 * Reports a device's OTA progress: status, MCU sizes and how far the transfer has got, with sizes
 * held as strings. format parses those strings into the matching long fields. Only status and the
 * strings travel in the parcel, so a receiver must call format to get the numbers.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.util.NumberUtils;

import java.io.Serializable;

public class OTAUpdateProgress implements Parcelable,Serializable {
    private static final long serialVersionUID = -8479072116734947270L;

    public int status;
    /**
     * mcu 总大小
     */
    public String mcuSize;
    /**
     * Filled by format from mcuSize.
     */
    public long mcuSizeValue;

    public String mcuSize2;
    public long     mcuSize2Value;
    /**
     * 设备 iotId
     */
    public String iotId;
    /**
     * 总共多少要升级
     */
    public String totalSize;
    /**
     * Filled by format from totalSize; downloadSizeValue set the same way gives the part done, for
     * example 512 of 2048.
     */
    public long   totalSizeValue;
    /**
     * 升级到第几个字节
     */
    public String downloadSize;
    public long   downloadSizeValue;


    /**
     * Parses all four size strings in one pass, so each Value field must be read after this call.
     */
    public void format()
    {
        mcuSizeValue = NumberUtils.parseLong(mcuSize);
        mcuSize2Value = NumberUtils.parseLong(mcuSize2);
        totalSizeValue = NumberUtils.parseLong(totalSize);
        downloadSizeValue = NumberUtils.parseLong(downloadSize);

    }

    public OTAUpdateProgress() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Value fields are not written, so they are 0 on the receiving side until format runs
        // there.
        dest.writeInt(this.status);
        dest.writeString(this.mcuSize);
        dest.writeString(this.mcuSize2);
        dest.writeString(this.iotId);
        dest.writeString(this.totalSize);
        dest.writeString(this.downloadSize);
    }

    /**
     * Reads status and the five strings in writeToParcel's order.
     */
    protected OTAUpdateProgress(Parcel in) {
        this.status = in.readInt();
        this.mcuSize = in.readString();
        this.mcuSize2 = in.readString();
        this.iotId = in.readString();
        this.totalSize = in.readString();
        this.downloadSize = in.readString();
    }

    public static final Parcelable.Creator<OTAUpdateProgress> CREATOR = new Parcelable.Creator<OTAUpdateProgress>() {
        @Override
        public OTAUpdateProgress createFromParcel(Parcel source) {
            return new OTAUpdateProgress(source);
        }

        @Override
        public OTAUpdateProgress[] newArray(int size) {
            return new OTAUpdateProgress[size];
        }
    };

    @Override
    public String toString() {
        return "OTAUpdateInfo{" +
                "status=" + status +
                ", mcuSize='" + mcuSize + '\'' +
                ", mcuSize2='" + mcuSize2 + '\'' +
                ", iotId='" + iotId + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", downloadSize='" + downloadSize + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
