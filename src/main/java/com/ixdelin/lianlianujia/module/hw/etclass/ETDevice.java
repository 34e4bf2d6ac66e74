/*
 * Holds one infrared remote so LitePal can store it and Serializable can carry it between screens;
 * mID, mName, mType and iotId each have a getter and a setter, while mGID has only a getter and
 * username only a setter.
 */
package com.ixdelin.lianlianujia.module.hw.etclass;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An infrared remote the housekeeper (iotId) plays: its name, kind (mType: air conditioner, TV ...)
 * and keys. mID is the id the server gives it.
 */
public class ETDevice extends LitePalSupport implements Serializable {
    private int mID;
    private String mName;
    private int mType;
    private int mGID;
    private String iotId;
    private String username;
    /**
     * Starts as an empty list, so getmKeyList returns a list rather than null until setmKeyList
     * replaces it; setmKeyList keeps the given list itself, so later changes to that list show up
     * here.
     */
    private List<ETKey> mKeyList = new ArrayList<>();

    public int GetID() {
        return mID;
    }

    public void SetID(int id) {
        mID = id;
    }

    public String GetName() {
        return mName;
    }

    public void SetName(String name) {
        mName = name;
    }

    public int GetGID() {
        return mGID;
    }

    public int GetType() {
        return mType;
    }

    public void SetType(int type) {
        mType = type;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<ETKey> getmKeyList() {
        return mKeyList;
    }

    public void setmKeyList(List<ETKey> keyList) {
        mKeyList = keyList;
    }

    @Override
    public String toString() {
        // Prints the number of keys rather than the keys themselves, and prints 0 when the list is
        // null, so logging a device with a null list does not throw.
        return "ETDevice{mID=" + mID + ", mName=" + mName + ", mType=" + mType + ", iotId=" + iotId
                + ", keys=" + (mKeyList == null ? 0 : mKeyList.size()) + "}";
    }
}
