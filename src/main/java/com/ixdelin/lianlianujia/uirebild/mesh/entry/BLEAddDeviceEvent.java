package com.ixdelin.lianlianujia.uirebild.mesh.entry;

/** A mesh gateway to add: its Bluetooth and Wi-Fi addresses. */
public class BLEAddDeviceEvent {
    private final String ble_mac;
    private final String wifi_mac;

    public BLEAddDeviceEvent(String ble_mac, String wifi_mac) {
        this.ble_mac = ble_mac;
        this.wifi_mac = wifi_mac;
    }

    public String getBle_mac() {
        return ble_mac;
    }

    public String getWifi_mac() {
        return wifi_mac;
    }
}
