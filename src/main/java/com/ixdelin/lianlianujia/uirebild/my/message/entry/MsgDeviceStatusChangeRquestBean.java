/*
 * Holds the filters of one device's status query: a text timestamp, signature and iotId; an int
 * message type, page size and page start; and a text start and end time. Each has a plain getter
 * and setter. Compared with MsgDeviceALLStatusChangeRquestBean, it adds msgType and a time range.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 按类型和时间段分页获取一台设备状态改变记录的请求。
 */
public class MsgDeviceStatusChangeRquestBean {
    private String timestamp;
    private String sign;
    private String iotId;
    /**
     * An int with no check. A fresh instance holds 0, not the 2 or 3 used by
     * MsgDeviceStatusChangeBean rows.
     */
    private int msgType;
    private int pageSize;
    private int pageStart;
    /**
     * Start and end are opaque text, and nothing checks their order.
     */
    private String startTime;
    private String endTime;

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

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // toString lists the fields in declaration order, so the page fields come before the
        // times.
        return "MsgDeviceStatusChangeRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", iotId=" + iotId +
                ", msgType=" + msgType +
                ", pageSize=" + pageSize +
                ", pageStart=" + pageStart +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
