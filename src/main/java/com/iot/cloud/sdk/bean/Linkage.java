/*
 * Models a linkage rule as an id, two triples of key, symbol and value (prefixed c and a), and a
 * title, all stored as plain strings without any checking. Rules move between components through a
 * Parcel or through Java serialization, and the Parcel constructor reads back exactly what
 * writeToParcel wrote.
 */
package com.iot.cloud.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Linkage implements Parcelable, Serializable {
    /**
     * Changing this value makes previously serialized rules fail to deserialize.
     */
    private static final long serialVersionUID = -2547007470909841260L;

    public int id;

    public String cKey;

    public String cSymbol;

    public String cValue;

    public String aKey;

    public String aSymbol;

    public String aValue;

    public String title;

    /**
     * Writes id, then seven strings in the order cKey, cSymbol, cValue, aKey, aSymbol, aValue,
     * title. The Parcel constructor relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cKey);
        dest.writeString(cSymbol);
        dest.writeString(cValue);
        dest.writeString(aKey);
        dest.writeString(aSymbol);
        dest.writeString(aValue);
        dest.writeString(title);
    }

    /**
     * The output covers the id and the six c/a fields; title does not appear in it.
     */
    @Override
    public String toString() {
        return "Linkage{" +
                "id=" + id +
                ", cKey='" + cKey + '\'' +
                ", cSymbol='" + cSymbol + '\'' +
                ", cValue='" + cValue + '\'' +
                ", aKey='" + aKey + '\'' +
                ", aSymbol='" + aSymbol + '\'' +
                ", aValue='" + aValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Linkage() {
    }

    /**
     * Reads the int id first and then the seven strings; one missing or extra read here would
     * misalign every following field.
     */
    protected Linkage(Parcel in) {
        id = in.readInt();
        cKey = in.readString();
        cSymbol = in.readString();
        cValue = in.readString();
        aKey = in.readString();
        aSymbol = in.readString();
        aValue = in.readString();
        title = in.readString();
    }

    public static final Creator<Linkage> CREATOR = new Creator<Linkage>() {
        @Override
        public Linkage createFromParcel(Parcel in) {
            return new Linkage(in);
        }

        @Override
        public Linkage[] newArray(int size) {
            return new Linkage[size];
        }
    };
}
