/*
 * Same shape as DeviceChangeEvent2: iotId, sub-device id, productId and a MessageData list, all
 * settable. The list is stored by reference.
 */
package com.ixdelin.lianlianujia.rxbus.event;

import com.iot.cloud.sdk.bean.MessageData;

import java.util.List;

/*
 温度传感器
 */
public class DeviceChangeEvent5 {
    private String iotId;
    private int productId;
    private List<MessageData> list;
    private String subiotId;

    /**
     * The order is iotId, subiotId, productId, list. Both ids are String, so a swapped call
     * compiles and stores the ids reversed.
     */
    public DeviceChangeEvent5(String iotId, String subiotId,int productId, List<MessageData> list) {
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
