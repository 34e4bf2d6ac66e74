/*
 * Groups heart-rate and blood-pressure readings, each made of a time integer and a data string,
 * into one request object. The object can travel through an Android Parcel or through Java
 * serialization. Parcel writes and reads follow a fixed order: the heartrate list first, then
 * bloodpressure, and within each entry time before data.
 */
package com.iot.cloud.sdk.bean.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class UploadDeviceDataRequestJson implements Parcelable, Serializable {

    /**
     * Fixes the version id of the serialized form, so changing it makes instances serialized
     * before the change fail to deserialize.
     */
    private static final long serialVersionUID = 817714955732004944L;

    public List<Heartrate> heartrate;
    public List<Bloodpressure> bloodpressure;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor, because a Parcel is read by position.
        // Swapping the two lists would load heart-rate entries as blood-pressure entries.
        dest.writeTypedList(this.heartrate);
        dest.writeTypedList(this.bloodpressure);
    }

    public UploadDeviceDataRequestJson() {
    }

    protected UploadDeviceDataRequestJson(Parcel in) {
        this.heartrate = in.createTypedArrayList(Heartrate.CREATOR);
        this.bloodpressure = in.createTypedArrayList(Bloodpressure.CREATOR);
    }

    public static final Creator<UploadDeviceDataRequestJson> CREATOR = new Creator<UploadDeviceDataRequestJson>() {
        @Override
        public UploadDeviceDataRequestJson createFromParcel(Parcel source) {
            return new UploadDeviceDataRequestJson(source);
        }

        @Override
        public UploadDeviceDataRequestJson[] newArray(int size) {
            return new UploadDeviceDataRequestJson[size];
        }
    };

    /**
     * Heartrate and Bloodpressure have identical layouts but stay separate types, so each list is
     * rebuilt with its own CREATOR.
     */
    public static class Heartrate implements Parcelable, Serializable {
        public int time;
        public String data;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // time is written before data, and the Parcel constructor reads them in the same
            // order.
            dest.writeInt(this.time);
            dest.writeString(this.data);
        }

        public Heartrate() {
        }

        protected Heartrate(Parcel in) {
            this.time = in.readInt();
            this.data = in.readString();
        }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each
         * heart-rate entry.
         */
        public static final Creator<Heartrate> CREATOR = new Creator<Heartrate>() {
            @Override
            public Heartrate createFromParcel(Parcel source) {
                return new Heartrate(source);
            }

            @Override
            public Heartrate[] newArray(int size) {
                return new Heartrate[size];
            }
        };
    }

    public static class Bloodpressure implements Parcelable, Serializable {
        public int time;
        public String data;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as Heartrate, time then data, and it must match the Parcel constructor
            // below.
            dest.writeInt(this.time);
            dest.writeString(this.data);
        }

        public Bloodpressure() {
        }

        protected Bloodpressure(Parcel in) {
            this.time = in.readInt();
            this.data = in.readString();
        }

        public static final Creator<Bloodpressure> CREATOR = new Creator<Bloodpressure>() {
            @Override
            public Bloodpressure createFromParcel(Parcel source) {
                return new Bloodpressure(source);
            }

            @Override
            public Bloodpressure[] newArray(int size) {
                return new Bloodpressure[size];
            }
        };
    }
}
