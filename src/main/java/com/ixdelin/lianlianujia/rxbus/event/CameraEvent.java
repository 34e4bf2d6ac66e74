package com.ixdelin.lianlianujia.rxbus.event;

/** Posted by the camera add screen with the room to add to. */
public class CameraEvent {
    private int rid;

    public CameraEvent(int rid) {
        this.rid = rid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
