/*
 * Record for a TV entry, stored as a LitePal row and passed between components as a Parcelable or
 * Serializable. Besides plain getters and setters, it can be built in three ways. The no-argument
 * constructor is for LitePal, a four-argument constructor inserts a row at once, and a Parcel
 * constructor is paired with writeToParcel. The Parcel read order must match the write order field
 * for field.
 */
package com.ixdelin.lianlianujia.uirebild.my.watch_tv;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TVBean extends LitePalSupport implements Serializable, Cloneable, Parcelable {
    private int id;
    private int src;
    private String name;
    private String tvcode;
    private int mID;
    private int mType;
    private boolean isOK;
    private boolean isSelect;
    private String iotId;
    private String username;

    public TVBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Calls save() as its last step, so each object built this way inserts a new database row; the
     * fields not passed keep their defaults (0, false, null).
     */
    public TVBean(int src, String name, String tvcode, String username) {
        this.src = src;
        this.name = name;
        this.tvcode = tvcode;
        this.username = username;
        save();
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTvcode() {
        return tvcode;
    }

    public void setTvcode(String tvcode) {
        this.tvcode = tvcode;
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public boolean isOK() {
        return isOK;
    }

    public void setOK(boolean OK) {
        isOK = OK;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "TVBean{" +
                "id=" + id +
                ", src=" + src +
                ", name='" + name + '\'' +
                ", tvcode='" + tvcode + '\'' +
                ", mID=" + mID +
                ", mType=" + mType +
                ", isOK=" + isOK +
                ", isSelect=" + isSelect +
                ", iotId='" + iotId + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format; the Parcel constructor below reads the same
        // ten values in the same order, so adding a field means changing both.
        dest.writeInt(this.id);
        dest.writeInt(this.src);
        dest.writeString(this.name);
        dest.writeString(this.tvcode);
        dest.writeInt(this.mID);
        dest.writeInt(this.mType);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isOK ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.iotId);
        dest.writeString(this.username);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<TVBean> CREATOR = new Creator<TVBean>() {
        @Override
        public TVBean createFromParcel(Parcel source) {
            return new TVBean(source);
        }

        @Override
        public TVBean[] newArray(int size) {
            return new TVBean[size];
        }
    };

    /**
     * Does not call save(), so copies rebuilt from a Parcel are not written to the database.
     */
    protected TVBean(Parcel in) {
        this.id = in.readInt();
        this.src = in.readInt();
        this.name = in.readString();
        this.tvcode = in.readString();
        this.mID = in.readInt();
        this.mType = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.isOK = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.iotId = in.readString();
        this.username = in.readString();
    }
}
