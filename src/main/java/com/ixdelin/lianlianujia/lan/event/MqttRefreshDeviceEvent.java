package com.ixdelin.lianlianujia.lan.event;

/**
 * Posted on the RxBus when the gateway has reported its sub-devices and the device list should be
 * read again; initData tells a first load from a refresh.
 */
public class MqttRefreshDeviceEvent {
    private boolean initData;

    public MqttRefreshDeviceEvent(boolean initData) {
        this.initData = initData;
    }

    public boolean isInitData() {
        return initData;
    }
}
