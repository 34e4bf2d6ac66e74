/*
 * Holds a list of OperationRecordInfo records and supports both Android parceling and Java
 * serialization. The parcel form is just the typed list.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.iot.cloud.sdk.bean.OperationRecordInfo;

import java.io.Serializable;
import java.util.List;

public class OperationRecordJson implements Parcelable, Serializable {
    /**
     * Pins the serialization identity, so serialized forms stay readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -1164049217699469807L;
    public List<OperationRecordInfo> operRecord;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with the protected constructor, which reads the same list back with
        // OperationRecordInfo.CREATOR.
        dest.writeTypedList(this.operRecord);
    }

    public OperationRecordJson() {
    }

    protected OperationRecordJson(Parcel in) {
        this.operRecord = in.createTypedArrayList(OperationRecordInfo.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OperationRecordJson> CREATOR = new Creator<OperationRecordJson>() {
        @Override
        public OperationRecordJson createFromParcel(Parcel source) {
            return new OperationRecordJson(source);
        }

        @Override
        public OperationRecordJson[] newArray(int size) {
            return new OperationRecordJson[size];
        }
    };


}
