/*
 * Holds one history record of user info, timestamp text and data value. It is parcelable and
 * serializable, and it is comparable so that sorting a list puts the newest timestamp first.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 云端历史数据的详情
 */
public class OperatorData implements Parcelable, Serializable, Comparable<OperatorData> {

    private static final long serialVersionUID = -2554914865101408003L;


    public String userInfo;

    public String timeStamp;

    // 具体信息
    public String dataValue;



    public OperatorData() {    }

    /**
     * Leaves userInfo null.
     */
    public OperatorData(String timeStamp, String dataValue) {
        this.timeStamp = timeStamp;
        this.dataValue = dataValue;
    }





    protected OperatorData(Parcel in) {
        this.userInfo = in.readString();
        this.timeStamp = in.readString();
        this.dataValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the Parcel constructor: userInfo, timeStamp, dataValue.
        dest.writeString(this.userInfo);
        dest.writeString(this.timeStamp);
        dest.writeString(this.dataValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OperatorData> CREATOR = new Creator<OperatorData>() {
        @Override
        public OperatorData createFromParcel(Parcel source) {
            return new OperatorData(source);
        }

        @Override
        public OperatorData[] newArray(int size) {
            return new OperatorData[size];
        }
    };

    @Override
    public String toString() {
        return "OperatorData{" +
                "userInfo='" + userInfo + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", dataValue='" + dataValue + '\'' +
                '}';
    }



    // 按时间戳倒序排列
    @Override
    public int compareTo(OperatorData another) {
        // A timestamp that Long.parseLong cannot read, null included, keeps Long.MIN_VALUE, so it
        // sorts after every readable one. Example: "200" against "100" gives -1, putting "200"
        // first. Two unreadable timestamps compare equal.
        long time = Long.MIN_VALUE;
        try {
            time = Long.parseLong(timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long anotherTime = Long.MIN_VALUE;
        try {
            anotherTime = Long.parseLong(another.timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (time > anotherTime) {
            return -1;
        } else if (time < anotherTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
