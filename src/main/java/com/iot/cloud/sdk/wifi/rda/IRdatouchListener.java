package com.iot.cloud.sdk.wifi.rda;

/** Told of each device an RDA touch configuration reached. */
public interface IRdatouchListener {
    void onRdatouchResultAdded(IRdatouchResult result);
}
