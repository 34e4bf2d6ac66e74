package com.ixdelin.lianlianujia.module.hw.etclass;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One key of an infrared remote: its name, key number and the code bytes the housekeeper sends.
 * Kept in the local database (mDID is the remote's id) and on the server.
 */
public class ETKey extends LitePalSupport implements Serializable {
    private long id;
    private int mDID;
    private String mName;
    private int mKey;
    private byte[] mValue;
    private String username;

    public long getId() {
        return id;
    }

    public int GetDID() {
        return mDID;
    }

    public void SetDID(int did) {
        mDID = did;
    }

    public String GetName() {
        return mName;
    }

    public void SetName(String name) {
        mName = name;
    }

    public int GetKey() {
        return mKey;
    }

    public void SetKey(int key) {
        mKey = key;
    }

    public byte[] GetValue() {
        return mValue;
    }

    public void SetValue(byte[] value) {
        mValue = value;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "ETKey{id=" + id + ", mDID=" + mDID + ", mName=" + mName + ", mKey=" + mKey + "}";
    }
}
