/*
 * Deprecated holder of two TimeAndValue lists, temp and water, compared by value. Its Parcel
 * methods write and read nothing, so an instance sent through a Parcel arrives with both lists
 * null.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class PotReportData implements Parcelable, Serializable {

    private static final long serialVersionUID = -993476187673188277L;

    public List<TimeAndValue> temp;

    public List<TimeAndValue> water;


    public PotReportData() {
    }

    protected PotReportData(Parcel in) {
    }



    public static final Creator<PotReportData> CREATOR = new Creator<PotReportData>() {
        @Override
        public PotReportData createFromParcel(Parcel source) {
            return new PotReportData(source);
        }

        @Override
        public PotReportData[] newArray(int size) {
            return new PotReportData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PotReportData that = (PotReportData) o;

        // Two lists match when both are null or equals holds. temp is compared first, and water
        // only if temp matches.
        if (temp != null ? !temp.equals(that.temp) : that.temp != null) return false;
        return water != null ? water.equals(that.water) : that.water == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier-31 combination with 0 for a null list, so equal objects get
        // equal hashes.
        int result = temp != null ? temp.hashCode() : 0;
        result = 31 * result + (water != null ? water.hashCode() : 0);
        return result;
    }
}
