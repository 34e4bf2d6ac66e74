package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * Posted on the RxBus when the connected network changes; extraInfo is the network's extra
 * info (the quoted Wi-Fi name for Wi-Fi).
 */
public class NetWorkStateEvent {
    private String extraInfo;

    public NetWorkStateEvent(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
