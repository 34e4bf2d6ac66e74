package com.iot.cloud.sdk.wifi.ti.config;

import com.iot.cloud.sdk.callback.SmartConfigListener;

/**
 * TI SmartConfig transmitter: it sends the router's name and key for a device in pairing mode to
 * pick up. There is no Wi-Fi radio here to send on, so transmitting sends nothing; the configured
 * device is found over mDNS (MDnsHelper).
 */
public class SmartConfig {

    private volatile boolean transmitting;

    public SmartConfig(SmartConfigListener listener, byte[] freeData, String ssid, byte[] key,
                       String bssid, String deviceName, byte group, String token) {
    }

    public void startTransmitting() {
        transmitting = true;
    }

    public void stopTransmitting() {
        transmitting = false;
    }
}
