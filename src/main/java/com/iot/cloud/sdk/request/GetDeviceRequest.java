/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * CloudDevice as the result class and Urls.GET_CLOUD_DEVICE_INFO as the address. The caller's
 * callback therefore receives a CloudDevice on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Reads a device (or a sub-device) by its iotId.
 */
public class GetDeviceRequest extends ApiRequest<CloudDevice> {

    public GetDeviceRequest(String requestBody, ICallback<CloudDevice> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CloudDevice> getClassType() {
        return CloudDevice.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_CLOUD_DEVICE_INFO;
    }
}
