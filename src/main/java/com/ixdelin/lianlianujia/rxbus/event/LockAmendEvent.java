package com.ixdelin.lianlianujia.rxbus.event;

/** Posted when a lock key was renamed or changed: its position in the list, name and data. */
public class LockAmendEvent {
    private int position;
    private String name;
    private String data;

    public LockAmendEvent(int position, String name, String data) {
        this.position = position;
        this.name = name;
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
