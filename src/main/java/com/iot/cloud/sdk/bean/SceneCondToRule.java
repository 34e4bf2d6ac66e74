/*
 * Carries a scene rule's id, status, validity flag, name and data source through a Parcel or Java
 * serialization. The only constructor reads from a Parcel, so in this code new instances come from
 * CREATOR. writeToParcel writes the five fields in the same order the constructor reads them.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SceneCondToRule implements Parcelable, Serializable {
    private static final long serialVersionUID = -6497351139146338491L;

    public int ruleId;
    public int status;
    public int valid;
    public String ruleName;
    private int dataSource; // 数据来源
    protected SceneCondToRule(Parcel in) {
        ruleId = in.readInt();
        status = in.readInt();
        valid = in.readInt();
        ruleName = in.readString();
        dataSource = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ruleId);
        dest.writeInt(status);
        dest.writeInt(valid);
        dest.writeString(ruleName);
        dest.writeInt(dataSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * dataSource is private and has no setter, so the Parcel constructor is the only place in this
     * class that sets it.
     */
    public int getSource(){
        return dataSource;
    }
    public static final Creator<SceneCondToRule> CREATOR = new Creator<SceneCondToRule>() {
        @Override
        public SceneCondToRule createFromParcel(Parcel in) {
            return new SceneCondToRule(in);
        }

        @Override
        public SceneCondToRule[] newArray(int size) {
            return new SceneCondToRule[size];
        }
    };
}
