/*
 * Holds a text timestamp, signature and iotId, and an int page size and page start, each with a
 * plain getter and setter. It has no type or time range; MsgDeviceStatusChangeRquestBean carries
 * those for the filtered query.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 分页获取一台设备全部状态改变记录的请求。
 */
public class MsgDeviceALLStatusChangeRquestBean {
    private String timestamp;
    private String sign;
    /**
     * iotId is text, matching the field of the same name in MsgDeiveceBean.
     */
    private String iotId;
    /**
     * The page values are ints that default to 0 and are passed on unchanged. No bounds are
     * checked here.
     */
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

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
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
        return "MsgDeviceALLStatusChangeRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", iotId=" + iotId +
                ", pageSize=" + pageSize +
                ", pageStart=" + pageStart +
                '}';
    }
}
