package com.ixdelin.lianlianujia.entry;

/** A key reported by the lock while adding a user: its data (first four hex digits are the key number) and name. */
public class AddLockBean {
    private String data;
    private String name;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
