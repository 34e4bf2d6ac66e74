/*
 * Parcelable holder for a response made of a status part, Res, and a raw data string, so it can be
 * passed between Android components in a Parcel.
 */
package com.iot.cloud.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * **廢棄**
 */
@Deprecated
public class HttpResponse implements Parcelable {
    public Res res;
    public String data;

    /**
     * Creating res here keeps isSuccess from failing on a freshly built response.
     */
    public HttpResponse() {
        res = new Res();
    }

    /**
     * Success if 100
     */
    public boolean isSuccess() {
        // Only errno 100 counts as success; a default Res has errno 0.
        return res.errno == 100;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written res first, then data, and the Parcel constructor must read them back
        // in the same order.
        dest.writeParcelable(this.res, flags);
        dest.writeString(this.data);
    }

    protected HttpResponse(Parcel in) {
        // Res's class loader is passed so the nested Parcelable can be found when unmarshalling.
        this.res = in.readParcelable(Res.class.getClassLoader());
        this.data = in.readString();
    }

    public static final Creator<HttpResponse> CREATOR = new Creator<HttpResponse>() {
        @Override
        public HttpResponse createFromParcel(Parcel source) {
            return new HttpResponse(source);
        }

        @Override
        public HttpResponse[] newArray(int size) {
            return new HttpResponse[size];
        }
    };


    /**
     * HttpResponse.res
     */
    public static class Res implements Parcelable {
        public int errno;
        public String errmsg;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // errno is written before errmsg, and the Res(Parcel) constructor reads them back in
            // that order.
            dest.writeInt(this.errno);
            dest.writeString(this.errmsg);
        }

        protected Res(Parcel in) {
            this.errno = in.readInt();
            this.errmsg = in.readString();
        }

        public Res() {
        }

        public static final Creator<Res> CREATOR = new Creator<Res>() {
            @Override
            public Res createFromParcel(Parcel source) {
                return new Res(source);
            }

            @Override
            public Res[] newArray(int size) {
                return new Res[size];
            }
        };
    }
}
