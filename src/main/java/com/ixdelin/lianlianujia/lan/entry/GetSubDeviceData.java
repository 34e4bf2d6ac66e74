package com.ixdelin.lianlianujia.lan.entry;

/**
 * One entry of a gateway query's data list: the sub-device id it asks about ("all" for every one).
 */
public class GetSubDeviceData {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
