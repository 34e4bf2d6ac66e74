/*
 * Data-point record with an id, unit, update time, name, string value, delete flag, type, key,
 * product id and data id. It is parcelled field by field in a fixed order and is also
 * Serializable.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 数据点数据
 */
public class DataPoint implements Parcelable, Serializable {

    private static final long serialVersionUID = 5809586686769377245L;
    public int id;
    /**
     * 单位
     */
    public int unit;
    /**
     * 上次更新时间
     */
    public long updateTime;
    /**
     * 昵称
     */
    public String name;
    /**
     * 值
     */
    public String value;

    /**
     * 是否删除(0,正常，1,删除)
     */
    public int isdelete;

    /**
     * 数据类型
     */
    public int type;

    /**
     * 数据点key
     */
    public String key;
    /**
     * 产品ID
     */
    public int productId;
    /**
     * 数据id
     */
    public int dpid;
    /**
     * Seven distinct codes, 0 to 6. Nothing in this class reads them or checks the int type field
     * against them.
     */
    public static final int TYPE_INT = 0;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_ENUM = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_FLOAT = 4;
    public static final int TYPE_ERROR = 5;
    public static final int TYPE_BINARY = 6;

    public DataPoint() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in this order by DataPoint(Parcel).
        dest.writeInt(this.id);
        dest.writeInt(this.unit);
        dest.writeLong(this.updateTime);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.isdelete);
        dest.writeInt(this.type);
        dest.writeString(this.key);
        dest.writeInt(this.productId);
        dest.writeInt(this.dpid);
    }

    /**
     * Reads the ints, the long and the strings in exactly the writeToParcel sequence. Reordering
     * either side shifts every later field.
     */
    protected DataPoint(Parcel in) {
        this.id = in.readInt();
        this.unit = in.readInt();
        this.updateTime = in.readLong();
        this.name = in.readString();
        this.value = in.readString();
        this.isdelete = in.readInt();
        this.type = in.readInt();
        this.key = in.readString();
        this.productId = in.readInt();
        this.dpid = in.readInt();
    }

    public static final Parcelable.Creator<DataPoint> CREATOR = new Parcelable.Creator<DataPoint>() {
        @Override
        public DataPoint createFromParcel(Parcel source) {
            return new DataPoint(source);
        }

        @Override
        public DataPoint[] newArray(int size) {
            return new DataPoint[size];
        }
    };

    @Override
    public String toString() {
        // Lists all ten fields, quoting the three strings; a null string prints as 'null'.
        return "DataPoint{" +
                "id=" + id +
                ", unit=" + unit +
                ", updateTime=" + updateTime +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", isdelete=" + isdelete +
                ", type=" + type +
                ", key='" + key + '\'' +
                ", productId=" + productId +
                ", dpid=" + dpid +
                '}';
    }

}
