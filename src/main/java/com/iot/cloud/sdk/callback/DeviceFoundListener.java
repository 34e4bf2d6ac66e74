package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.base.IErrorCallback;
import com.iot.cloud.sdk.util.GsonUtils;

/** What a device search reports to the app. */
public interface DeviceFoundListener extends IErrorCallback {
    void findDevice(CloudDevice device);

    void noFindDevice();

    /** A device found on the LAN, as the search reports it in JSON. */
    default void findDevice(String deviceJson) {
        findDevice(GsonUtils.getGson().fromJson(deviceJson, CloudDevice.class));
    }
}
