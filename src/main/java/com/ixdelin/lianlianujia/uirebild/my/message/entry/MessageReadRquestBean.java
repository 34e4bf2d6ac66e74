/*
 * Holds a text timestamp and signature, a list of int ids and an int message type, each with a
 * plain getter and setter.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import java.util.List;

/**
 * 把消息标为已读的请求：消息 id 列表和消息类型。
 */
public class MessageReadRquestBean {
    private String timestamp;
    private String sign;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * here and in toString. An unset list prints as null, and an empty one prints as [].
     */
    private List<Integer> ids;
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

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "MessageReadRquestBean{" +
                "timestamp=" + timestamp +
                ", sign=" + sign +
                ", ids=" + ids +
                ", msgType=" + msgType +
                '}';
    }
}
