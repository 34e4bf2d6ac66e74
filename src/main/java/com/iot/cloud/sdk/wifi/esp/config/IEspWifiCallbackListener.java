package com.iot.cloud.sdk.wifi.esp.config;

/** What a Wi-Fi configuration reports: the configured device's answer, or a failure text. */
public interface IEspWifiCallbackListener {
    void requestDeviceInitialInfo(String info);
}
