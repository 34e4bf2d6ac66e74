/*
 * Carries an iotId, sub-device id, productId and a MessageData list, the same shape as
 * DeviceChangeEvent2. All four are settable, and the list is stored by reference rather than
 * copied.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/*
     射频感应探测器 燃气报警器  紧急按钮 SOS 防盗报警器
     */
public class LearnedInfraredCodeEvent {
    private String iotId;
    private int productId;
    private List<MessageData> list;
    private String subiotId;

    /**
     * The order is iotId, subiotId, productId, list. Both ids are String, so swapping them
     * compiles and stores them reversed.
     */
    public LearnedInfraredCodeEvent(String iotId, String subiotId,int productId, List<MessageData> list) {
        this.iotId = iotId;
        this.productId = productId;
        this.list = list;
        this.subiotId = subiotId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public List<MessageData> getList() {
        return list;
    }

    public void setList(List<MessageData> list) {
        this.list = list;
    }

    public String getSubiotId() {
        return subiotId;
    }

    public void setSubiotId(String subiotId) {
        this.subiotId = subiotId;
    }
}
