/*
 * Pairs a string key with a string value in a form that can cross Android component boundaries
 * through a Parcel and can also be Java-serialized.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class KeyAndValue implements Parcelable, Serializable {
    private static final long serialVersionUID = -8090058128332545431L;

    public String key;

    public String value;

    public KeyAndValue() {
    }

    /**
     * Reads key then value, matching writeToParcel; the no-arg constructor leaves both null for
     * callers to fill.
     */
    protected KeyAndValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KeyAndValue> CREATOR = new Creator<KeyAndValue>() {
        @Override
        public KeyAndValue createFromParcel(Parcel in) {
            return new KeyAndValue(in);
        }

        @Override
        public KeyAndValue[] newArray(int size) {
            return new KeyAndValue[size];
        }
    };
}
