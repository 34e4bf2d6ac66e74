/*
 * Holds one update-time string and a list of key/value string pairs, and moves them between
 * processes as a Parcelable or through Java serialization. The nested KeyAndValue pairs are
 * parcelled through their own CREATOR, which the outer Parcel constructor passes to
 * createTypedArrayList to rebuild the list.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * DataPoint组合{@link DataPoint}
 */
public class CombinedDeviceData implements Parcelable, Serializable {

    private static final long serialVersionUID = 9135032402044918057L;
    /**
     * 当前组合的最新更新时间
     */
    public String tt;

    public List<KeyAndValue> dpv;

    /**
     * A single pair of strings. Either may be null, since Parcel writeString and readString carry
     * null through.
     */
    public static class KeyAndValue implements Parcelable, Serializable {

        private static final long serialVersionUID = 2409764863777364396L;
        public String k;
        public String v;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.k);
            dest.writeString(this.v);
        }

        public KeyAndValue() {
        }

        protected KeyAndValue(Parcel in) {
            this.k = in.readString();
            this.v = in.readString();
        }

        public static final Creator<KeyAndValue> CREATOR = new Creator<KeyAndValue>() {
            @Override
            public KeyAndValue createFromParcel(Parcel source) {
                return new KeyAndValue(source);
            }

            @Override
            public KeyAndValue[] newArray(int size) {
                return new KeyAndValue[size];
            }
        };
    }

    public CombinedDeviceData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tt then dpv; the Parcel constructor reads them in the same order.
        dest.writeString(this.tt);
        dest.writeTypedList(this.dpv);
    }

    protected CombinedDeviceData(Parcel in) {
        this.tt = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null dpv stays null
        // across the parcel.
        this.dpv = in.createTypedArrayList(KeyAndValue.CREATOR);
    }

    public static final Parcelable.Creator<CombinedDeviceData> CREATOR = new Parcelable.Creator<CombinedDeviceData>() {
        @Override
        public CombinedDeviceData createFromParcel(Parcel source) {
            return new CombinedDeviceData(source);
        }

        @Override
        public CombinedDeviceData[] newArray(int size) {
            return new CombinedDeviceData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CombinedDeviceData that = (CombinedDeviceData) o;

        // tt is compared null-safely. dpv uses List.equals, which calls KeyAndValue.equals on each
        // element, and KeyAndValue keeps Object's identity equality.
        if (tt != null ? !tt.equals(that.tt) : that.tt != null) return false;
        return dpv != null ? dpv.equals(that.dpv) : that.dpv == null;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31 and uses 0 for null, consistent with equals.
        int result = tt != null ? tt.hashCode() : 0;
        result = 31 * result + (dpv != null ? dpv.hashCode() : 0);
        return result;
    }
}
