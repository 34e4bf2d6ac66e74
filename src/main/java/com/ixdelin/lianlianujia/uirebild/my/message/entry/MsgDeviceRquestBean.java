/*
 * Holds a text timestamp and signature plus an int uid, page size and page start, each with a
 * plain getter and setter.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 分页获取当前用户设备消息的请求。
 */
public class MsgDeviceRquestBean {
    private String timestamp;
    private String sign;
    /**
     * Here the user is an int named uid. MsgFastReadRquestBean uses an int userId, and
     * MsgDeivceListByTimeRquestBean uses a String userId.
     */
    private int uid;
    private int pageSize;
    private int pageStart;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    @Override
    public String toString() {
        // A fresh instance prints uid=0, pageSize=0 and pageStart=0, with timestamp and sign as
        // null.
        return "MsgDeviceRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", uid=" + uid +
                ", pageSize=" + pageSize +
                ", pageStart=" + pageStart +
                '}';
    }
}
