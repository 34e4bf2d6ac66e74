package com.iot.cloud.sdk.wifi.rda.config;

/** What a Wi-Fi configuration reports: the configured device's answer, or a failure text. */
public interface IRdaWifiCallbackListener {
    void requestDeviceInitialInfo(String info);
}
