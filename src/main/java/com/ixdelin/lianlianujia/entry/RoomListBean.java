/*
 * Data holder for one manage-screen row, a name plus an int icon reference, both set by the
 * constructor.
 */
package com.ixdelin.lianlianujia.entry;

/** A row of the manage screen: name and icon. */
public class RoomListBean {
    private String name;
    private int src;

    public RoomListBean(String name, int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
