package com.iot.cloud.sdk.wifi.air_kiss.config;

/** What a Wi-Fi configuration reports: the configured device's answer, or a failure text. */
public interface IAirKissWifiCallbackListener {
    void requestDeviceInitialInfo(String info);
}
