package com.ixdelin.lianlianujia.lan.entry;

/**
 * One entry of a control command's data list: the sub-device id, the attribute and its new value.
 */
public class DeviceControlData {
    private String id;
    private String attr;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
