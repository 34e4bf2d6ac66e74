package com.ixdelin.lianlianujia.rxbus.event;

/** Posted when a camera was added to a room. */
public class CameraAddSuccess {
    private int rId;

    public CameraAddSuccess(int rId) {
        this.rId = rId;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }
}
