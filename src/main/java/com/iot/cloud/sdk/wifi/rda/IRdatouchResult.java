package com.iot.cloud.sdk.wifi.rda;

import java.net.InetAddress;

/** The answer of a device to an RDA touch configuration. */
public interface IRdatouchResult {
    boolean isSuc();

    boolean isCancelled();

    String getBssid();

    InetAddress getInetAddress();
}
