package com.iot.cloud.sdk.bean;

import java.io.Serializable;

/** A device key held by a sub-device. */
public class SubDeviceKey implements Serializable {
    public int keyId;
    public String subsetId;
}
