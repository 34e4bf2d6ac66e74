/*
 * Carries three integer values named wx, qq and sina, passed between Android components as a
 * Parcel or through Java serialization. The only constructor takes a Parcel, so instances come
 * from CREATOR or from deserialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @描述 第三方信息
 */

public class ThirdPartyInfo implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps already-serialized objects readable as long as the field
     * layout stays the same.
     */
    private static final long serialVersionUID = -6241585908117478332L;

    public int wx;
    public int qq;
    public int sina;

    /**
     * Reads wx, qq and sina in the same order writeToParcel writes them. Reordering either side
     * would silently shift values between fields.
     */
    protected ThirdPartyInfo(Parcel in) {
        this.wx = in.readInt();
        this.qq = in.readInt();
        this.sina = in.readInt();
    }

    public static final Creator<ThirdPartyInfo> CREATOR = new Creator<ThirdPartyInfo>() {
        @Override
        public ThirdPartyInfo createFromParcel(Parcel source) {
            return new ThirdPartyInfo(source);
        }

        @Override
        public ThirdPartyInfo[] newArray(int size) {
            return new ThirdPartyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wx);
        dest.writeInt(qq);
        dest.writeInt(sina);
    }

    @Override
    public String toString() {
        return "ThirdPartyInfo{" +
                "wx=" + wx +
                ", qq=" + qq +
                ", sina=" + sina +
                '}';
    }
}
