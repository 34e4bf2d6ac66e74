/*
 * Holds two boolean flags and an account string, passed between Android components as a Parcel or
 * through Java serialization. Instances are only built from a Parcel or by deserialization.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ThirdPartyUserBind implements Parcelable, Serializable {

    private static final long serialVersionUID = 3843533936729564719L;
    public boolean exist;
    public String account;
    public boolean success;

    protected ThirdPartyUserBind(Parcel in) {
        // Each boolean travels as a single byte: 1 for true and 0 for false. On reading, any
        // nonzero byte becomes true.
        exist = in.readByte() != 0;
        account = in.readString();
        success = in.readByte() != 0;
    }

    public static final Creator<ThirdPartyUserBind> CREATOR = new Creator<ThirdPartyUserBind>() {
        @Override
        public ThirdPartyUserBind createFromParcel(Parcel in) {
            return new ThirdPartyUserBind(in);
        }

        @Override
        public ThirdPartyUserBind[] newArray(int size) {
            return new ThirdPartyUserBind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (exist ? 1 : 0));
        // The account string sits between the two flag bytes. The Parcel constructor must read the
        // fields in this same order.
        dest.writeString(account);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    @Override
    public String toString() {
        return "ThirdPartyUserBind{" +
                "exist=" + exist +
                ", account='" + account + '\'' +
                ", success=" + success +
                '}';
    }
}
