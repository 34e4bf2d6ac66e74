/*
 * Carries a device's iotId, sub-device id, productId and a MessageData list. All four are
 * settable, and the list is kept by reference rather than copied.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/*
       智能灯   二合一 窗帘 空气检测仪
       */
public class DeviceChangeEvent2 {
    private String iotId;
    private int productId;
    private List<MessageData> list;
    private String subiotId;

    /**
     * The arguments run iotId, subiotId, productId, list. The two ids are both String, so swapping
     * them still compiles and silently stores them the wrong way round.
     */
    public DeviceChangeEvent2(String iotId, String subiotId,int productId, List<MessageData> list) {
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
