/*
 * Holds one comparison symbol and its value as strings, such as ">=" and "5", as filled in by
 * SubRuleConditionList.parseSymbolAndValue. It travels as a Parcelable that writes symbol and then
 * value, and the Parcel constructor reads them back in that order.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SymbolAndValue implements Parcelable, Serializable {
    private static final long serialVersionUID = 5227643589010232061L;

    public String symbol;
    public String value;

    public SymbolAndValue() {
    }

    protected SymbolAndValue(Parcel in) {
        symbol = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeString(this.value);
    }

    public static final Creator<SymbolAndValue> CREATOR = new Creator<SymbolAndValue>() {
        @Override
        public SymbolAndValue createFromParcel(Parcel source) {
            return new SymbolAndValue(source);
        }

        @Override
        public SymbolAndValue[] newArray(int size) {
            return new SymbolAndValue[size];
        }
    };
}
