/*
 * Describes one device message. It has int fields for the id, type, read flag, product and device
 * type, and text fields for the iotId, name, message and time, each with a plain getter and
 * setter. Because it implements Serializable, the whole record can go through Java serialization,
 * since all its fields are int or String.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import java.io.Serializable;

/**
 * 一条设备消息（报警 msgType 2 或设备 msgType 3）。isRead 为 1 表示已读；shareTime 为秒或毫秒的时间戳文本。
 */
public class MsgDeiveceBean implements Serializable {
    private int id;
    private String iotId;
    private int msgType;
    /**
     * Defaults to 0 when unset, which is not the read value.
     */
    private int isRead;
    private int productId;
    private int deviceType;
    private String equipmentName;
    private String msg;
    /**
     * Kept as text, so no unit conversion happens here. Both 1500000000 and 1500000000000 stay
     * exactly as given.
     */
    private String shareTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    @Override
    public String toString() {
        // toString lists all nine fields in declaration order, and unset strings appear as null.
        return "MsgDeiveceBean{" +
                "id=" + id +
                ", iotId=" + iotId +
                ", msgType=" + msgType +
                ", isRead=" + isRead +
                ", productId=" + productId +
                ", deviceType=" + deviceType +
                ", equipmentName=" + equipmentName +
                ", msg=" + msg +
                ", shareTime=" + shareTime +
                '}';
    }
}
