/*
 * Immutable event that carries one int id. The id is set only through the constructor and read
 * through getRid.
 */
package com.ixdelin.lianlianujia.uirebild.my.event;

/**
 * 删除了设备：带被删设备的 rId
 */
public class DeleteDevEvent {
    private int rid;

    public DeleteDevEvent(int rid) {
        this.rid = rid;
    }

    public int getRid() {
        return rid;
    }
}
