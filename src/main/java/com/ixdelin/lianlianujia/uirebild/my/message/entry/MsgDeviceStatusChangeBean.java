/*
 * Holds one status record's int type and two text fields. It implements the adapter library's
 * MultiItemEntity, so a multi-type list reads each row's type from getItemType.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一台设备的一条状态改变记录。列表按 msgType 选行的布局：2 报警，3 设备。
 */
public class MsgDeviceStatusChangeBean implements MultiItemEntity {
    private int msgType;
    private String controlMsg;
    private String shareTime;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getControlMsg() {
        return controlMsg;
    }

    public void setControlMsg(String controlMsg) {
        this.controlMsg = controlMsg;
    }

    public String getShareTime() {
        return shareTime;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    @Override
    public int getItemType() {
        // Returns msgType unchanged, so 2 and 3 select the two row layouts. Any other value,
        // including the unset 0, is passed on as it is.
        return msgType;
    }

    @Override
    public String toString() {
        return "MsgDeviceStatusChangeBean{" +
                "msgType=" + msgType +
                ", controlMsg=" + controlMsg +
                ", shareTime=" + shareTime +
                '}';
    }
}
