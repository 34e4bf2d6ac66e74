package com.ixdelin.lianlianujia.lan.interfaces;

/**
 * Told whether the LAN MQTT connection to the gateway came up (after subscribing) or failed.
 */
public interface MqttClientCallBackLisenter {

    void onConnectSuccess();

    void onConnectFails();
}
