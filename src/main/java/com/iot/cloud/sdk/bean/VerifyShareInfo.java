/*
 * Holds a user's email, headimag, id, nickName and tel, plus an isShare flag, and can move as a
 * Parcel or through Java serialization. Writing and reading the Parcel follow one fixed order,
 * with the boolean carried as a single byte. The flag is a public field and is also returned by
 * isShare().
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VerifyShareInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -8871112889114033815L;

    public String email;
    public String headimag;
    public int id;
    public String nickName;
    public String tel;
    public boolean isShare;


    public VerifyShareInfo() {
    }

    /**
     * Must read the fields in writeToParcel's order: four strings interleaved with the int id,
     * then the flag byte.
     */
    protected VerifyShareInfo(Parcel in) {
        this.email = in.readString();
        this.headimag = in.readString();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.tel = in.readString();
        // Any nonzero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        this.isShare = in.readByte() != 0;
    }

    public static final Creator<VerifyShareInfo> CREATOR = new Creator<VerifyShareInfo>() {
        @Override
        public VerifyShareInfo createFromParcel(Parcel source) {
            return new VerifyShareInfo(source);
        }

        @Override
        public VerifyShareInfo[] newArray(int size) {
            return new VerifyShareInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.headimag);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.tel);
        dest.writeByte(this.isShare ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        return "VerifyShareInfo{" +
                "email='" + email + '\'' +
                ", headimag='" + headimag + '\'' +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", tel='" + tel + '\'' +
                ", isShare=" + isShare +
                '}';
    }

    /**
     * Returns the same public field that callers can also read directly.
     */
    public boolean isShare() {
        return isShare;
    }
}
