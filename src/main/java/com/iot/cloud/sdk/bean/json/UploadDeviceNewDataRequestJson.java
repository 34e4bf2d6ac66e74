/*
 * Wraps a list of readings, each with fields named i, v and t, so the request can pass through an
 * Android Parcel or be serialized. The outer object writes the list as a typed list and rebuilds
 * it with the entry CREATOR. Each entry writes i, then v, then t, and reads them back in that
 * order.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadDeviceNewDataRequestJson implements Parcelable, Serializable {

    public List<UploadDeviceNewDataRequest> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null data list is written as a marker and comes back as null after the round trip.
        dest.writeTypedList(this.data);
    }

    public UploadDeviceNewDataRequestJson() {
    }

    protected UploadDeviceNewDataRequestJson(Parcel in) {
        this.data = in.createTypedArrayList(UploadDeviceNewDataRequest.CREATOR);
    }

    public static final Parcelable.Creator<UploadDeviceNewDataRequestJson> CREATOR = new Parcelable.Creator<UploadDeviceNewDataRequestJson>() {
        @Override
        public UploadDeviceNewDataRequestJson createFromParcel(Parcel source) {
            return new UploadDeviceNewDataRequestJson(source);
        }

        @Override
        public UploadDeviceNewDataRequestJson[] newArray(int size) {
            return new UploadDeviceNewDataRequestJson[size];
        }
    };

    public static class UploadDeviceNewDataRequest implements Parcelable, Serializable {

        public int i;
        public String v;
        public int t;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order i, v, t must stay the same here and in the Parcel constructor, because
            // Parcel values carry no names and are read by position.
            dest.writeInt(this.i);
            dest.writeString(this.v);
            dest.writeInt(this.t);
        }

        public UploadDeviceNewDataRequest() {
        }

        protected UploadDeviceNewDataRequest(Parcel in) {
            this.i = in.readInt();
            this.v = in.readString();
            this.t = in.readInt();
        }

        /**
         * Android and the outer createTypedArrayList call use this field to create single entries
         * and arrays of entries.
         */
        public static final Parcelable.Creator<UploadDeviceNewDataRequest> CREATOR = new Parcelable.Creator<UploadDeviceNewDataRequest>() {
            @Override
            public UploadDeviceNewDataRequest createFromParcel(Parcel source) {
                return new UploadDeviceNewDataRequest(source);
            }

            @Override
            public UploadDeviceNewDataRequest[] newArray(int size) {
                return new UploadDeviceNewDataRequest[size];
            }
        };
    }
}
