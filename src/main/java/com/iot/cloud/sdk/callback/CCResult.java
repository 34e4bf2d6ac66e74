package com.iot.cloud.sdk.callback;

import com.iot.cloud.sdk.bean.CloudDevice;

/** The result of moving a device to a room: the device and the room id it was moved to. */
public interface CCResult<T> {
    void onSuccess(CloudDevice device, int rId);

    void onError(CloudDevice device, String errCode);
}
