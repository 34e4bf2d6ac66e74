/*
 * Identifies a changed device by iotId and productId only, with no state data, unlike
 * DeviceChangeEvent2 and its siblings, which also carry a MessageData list.
 */
package com.ixdelin.lianlianujia.rxbus.event;

public class DeviceChangeEvent {
    private String iotId;
    private int productId;

    public DeviceChangeEvent(String iotId, int productId) {
        this.iotId = iotId;
        this.productId = productId;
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
}
