/*
 * Carries a rule id and a rule name through a Parcel or Java serialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 当前的任务
 */
public class SceneCurrent implements Parcelable, Serializable {

    public int ruleId;

    /**
     * 规则名称
     */
    public String ruleName;

    /**
     * Leaves ruleId at 0 and ruleName null. Callers assign the public fields directly.
     */
    public SceneCurrent() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ruleId);
        dest.writeString(ruleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SceneCurrent> CREATOR = new Creator<SceneCurrent>() {
        @Override
        public SceneCurrent createFromParcel(Parcel in) {
            return new SceneCurrent(in);
        }

        @Override
        public SceneCurrent[] newArray(int size) {
            return new SceneCurrent[size];
        }
    };

    /**
     * Reads ruleId and then ruleName, the order writeToParcel writes them. Both sides must change
     * together.
     */
    protected SceneCurrent(Parcel in) {
        ruleId = in.readInt();
        ruleName = in.readString();
    }
}
