/*
 * Changes a room's devices using ApiRequest's default flow, with no cache update here; reply data
 * is Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 房间修改设备接口
 */
public class RoomModifyDeviceRequest extends ApiRequest<Object> {

    public RoomModifyDeviceRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Versioned room path, returned as a constant.
        return "/room/v1/modifydevice";
    }
}
