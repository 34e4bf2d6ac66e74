package com.iot.cloud.sdk.callback;

/** What a Wi-Fi configuration reports: the device it found, or a result code. */
public interface SmartConfigListener {
    void foundNewDevice(String deviceInfo);
}
