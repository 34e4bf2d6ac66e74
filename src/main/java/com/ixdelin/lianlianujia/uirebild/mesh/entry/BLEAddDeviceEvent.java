package com.ixdelin.lianlianujia.uirebild.mesh.entry;

/** A BLE device to add to the mesh: its BLE MAC and, for a Wi-Fi combo device, its Wi-Fi MAC. */
public class BLEAddDeviceEvent {

    private String ble_mac;
    private String wifi_mac;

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
