package com.ixdelin.lianlianujia.entry;

/** A lock key number and the name given to it. */
public class LockName {
    private String userId;
    private String name;

    public LockName(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
