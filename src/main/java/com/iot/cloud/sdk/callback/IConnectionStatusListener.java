package com.iot.cloud.sdk.callback;

/** Told when the SDK's MQTT connection comes up or goes down. */
public interface IConnectionStatusListener {
    void onConnectionStatus(boolean connected);
}
