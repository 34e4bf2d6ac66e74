/*
 * Holds eight request fields with plain getters and setters: a text timestamp, signature, user id,
 * start time and end time, plus an int message type, page size and page start. Nothing here checks
 * that the start comes before the end or that the page values are positive. toString prints all
 * eight fields.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 按时间分页查询设备消息列表的请求。
 */
public class MsgDeivceListByTimeRquestBean {
    private String timestamp;
    private String sign;
    /**
     * This userId is a String, unlike the int userId of FindUserInfoBean and
     * MsgFastReadRquestBean. A caller holding an int id has to convert it before setting it.
     */
    private String userId;
    /**
     * An int with no check, so a fresh instance holds 0.
     */
    private int msgType;
    /**
     * Both times are opaque text, and their format is whatever the caller sets.
     */
    private String startTime;
    private String endTime;
    /**
     * Both page fields default to 0 when unset and are passed on without bounds checks.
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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
        return "MsgDeivceListByTimeRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", userId=" + userId +
                ", msgType=" + msgType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pageSize=" + pageSize +
                ", pageStart=" + pageStart +
                '}';
    }
}
