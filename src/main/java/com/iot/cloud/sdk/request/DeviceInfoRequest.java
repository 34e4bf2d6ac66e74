/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * DeviceInfoJson as the result class and Urls.GET_DEVICE_SINGLE_INFO as the address. The caller's
 * callback therefore receives a DeviceInfoJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.DeviceInfoJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Reads one device of the user.
 */
public class DeviceInfoRequest extends ApiRequest<DeviceInfoJson> {

    public DeviceInfoRequest(String requestBody, ICallback<DeviceInfoJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<DeviceInfoJson> getClassType() {
        return DeviceInfoJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_DEVICE_SINGLE_INFO;
    }
}
