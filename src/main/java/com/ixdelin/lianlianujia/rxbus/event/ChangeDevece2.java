/*
 * Bundles a MessageData list with the iotId, subIotId and productId it belongs to. The list is
 * kept by reference, so later changes to the caller's list show through getList. ListRefreshEvent
 * wraps an instance of this class.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

public class ChangeDevece2 {
    private List<MessageData> list;
    private String iotId;
    private String subIotId;
    private int productId;

    /**
     * The argument order is list, iotId, subIotId, productId, which differs from
     * DeviceChangeEvent2 and its siblings, where the list comes last.
     */
    public ChangeDevece2(List<MessageData> list, String iotId, String subIotId, int productId) {
        this.list = list;
        this.iotId = iotId;
        this.subIotId = subIotId;
        this.productId = productId;
    }

    public List<MessageData> getList() {
        return list;
    }

    public void setList(List<MessageData> list) {
        this.list = list;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getSubIotId() {
        return subIotId;
    }

    public void setSubIotId(String subIotId) {
        this.subIotId = subIotId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        // Uses the list's own toString; a null list or id prints as "null" rather than throwing.
        return "ChangeDevece2{" +
                "list=" + list +
                ", iotId='" + iotId + '\'' +
                ", subIotId='" + subIotId + '\'' +
                ", productId=" + productId +
                '}';
    }
}
