package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.callback.base.IErrorCallback;

/** What a LAN device search reports: each device found (as JSON) or that none was found. */
public interface IDeviceListener extends IErrorCallback {
    void findDevice(String deviceJson);

    void noFindDevice();
}
