/*
 * Calls the device reset path with ApiRequest's default flow; the constructor accepts an untyped
 * ICallback and reply data is Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 恢复出厂设置
 */
public class ResetDeviceRequest extends ApiRequest<Object> {

    public ResetDeviceRequest(String url, ICallback callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Path sits under personuser, not device.
        return "/personuser/device/reset";
    }
}
