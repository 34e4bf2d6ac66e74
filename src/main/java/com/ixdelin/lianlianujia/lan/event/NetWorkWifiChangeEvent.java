package com.ixdelin.lianlianujia.lan.event;

/**
 * Posted on the RxBus when the phone's Wi-Fi state changes; type 0 means a Wi-Fi network is
 * connected.
 */
public class NetWorkWifiChangeEvent {
    private int type;

    public NetWorkWifiChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
