/*
 * Holds a text timestamp and signature plus an int userId and msgType, each with a plain getter
 * and setter. It names a user and a type rather than individual message ids, as
 * MessageReadRquestBean does.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

/**
 * 把一类消息全部标为已读的请求。
 */
public class MsgFastReadRquestBean {
    private String timestamp;
    private String sign;
    private int userId;
    /**
     * Defaults to 0 when unset. Nothing here ties it to the 2 and 3 message types.
     */
    private int msgType;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "MsgFastReadRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", userId=" + userId +
                ", msgType=" + msgType +
                '}';
    }
}
