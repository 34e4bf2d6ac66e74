/*
 * Holds an immutable code and message pair that can cross component bounds as a Parcelable.
 * Outside code builds one only through create, because the constructor is private. writeToParcel
 * and CREATOR must keep the same order, an int and then a string.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** An error code and its message, as the server or the SDK reports it. */
public class ErrorMessage implements Parcelable {

    private final int code;
    private final String message;

    private ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The only way for code outside the class to get an instance; it just calls the private
     * constructor.
     */
    public static ErrorMessage create(int code, String message) {
        return new ErrorMessage(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, code 5 and message "x" give ErrorMessage{code=5, message='x'}.
        return "ErrorMessage{code=" + code + ", message='" + message + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads the code first and the message second, so this order must stay matched.
        dest.writeInt(code);
        dest.writeString(message);
    }

    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in.readInt(), in.readString());
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}
