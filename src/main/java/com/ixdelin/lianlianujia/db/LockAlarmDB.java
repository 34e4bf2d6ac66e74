/*
 * Holds one lock alarm as display-ready text. The constructor turns a timestamp in seconds into a
 * formatted date string and a numeric alarm code into a fixed Chinese label. It is Parcelable and
 * writes time then alarmType. The Parcel constructor stores these already-formatted values without
 * converting them again.
 */
package com.ixdelin.lianlianujia.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdelin.lianlianujia.utils.datepicker.DateFormatUtils;

import java.io.Serializable;

public class LockAlarmDB implements Serializable,Parcelable {

    private String time;
    private String alarmType;

    public LockAlarmDB(String time, String alarmType) {
        // time is a count of seconds in a string; multiplying by 1000 gives the milliseconds
        // long2Str expects, so "60" becomes 60000. A null or non-numeric string throws
        // NumberFormatException.
        this.time = DateFormatUtils.long2Str(Long.parseLong(time) * 1000, true);
        // Codes other than "1" to "7" match no case and leave alarmType null; a null code throws
        // NullPointerException at the switch.
        switch (alarmType) {
            case "1":
                this.alarmType = "低压报警";
                break;
            case "2":
                this.alarmType = "连续五次开锁错误报警";
                break;
            case "3":
                this.alarmType = "异常开锁报警";
                break;
            case "4":
                this.alarmType = "机械钥匙开锁上报";
                break;
            case "5":
                this.alarmType = "防尾随开锁报警";
                break;
            case "6":
                this.alarmType = "开锁紧急呼叫报警";
                break;
            case "7":
                this.alarmType = "管理员开锁密码输入错误";
                break;
        }
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public String toString() {
        return "LockAlarmDB{" +
                "time='" + time + '\'' +
                ", alarmType='" + alarmType + '\'' +
                '}';
    }

    public static final Parcelable.Creator<LockAlarmDB> CREATOR = new Parcelable.Creator<LockAlarmDB>() {
        @Override
        public LockAlarmDB createFromParcel(Parcel in) {
            return new LockAlarmDB(in);
        }

        @Override
        public LockAlarmDB[] newArray(int size) {
            return new LockAlarmDB[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeString(time);
        dest.writeString(alarmType);
    }
        /**
         * Used by CREATOR; it reads the formatted fields directly and skips the parsing and
         * mapping done by the public constructor.
         */
        protected LockAlarmDB(Parcel in) {
        this.time=in.readString();
        this.alarmType=in.readString();
    }
}
