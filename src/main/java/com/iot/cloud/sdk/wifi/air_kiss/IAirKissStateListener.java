package com.iot.cloud.sdk.wifi.air_kiss;

/** The outcome of an AirKiss configuration. */
public interface IAirKissStateListener {
    void linkSuccess();

    void linkFail(String message);

    void linkCancel();

    void linkTimeOut();
}
