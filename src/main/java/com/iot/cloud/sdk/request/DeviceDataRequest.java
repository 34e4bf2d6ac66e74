/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * DeviceData as the result class and Urls.GET_SINGLE_DATA_URL as the address. The caller's
 * callback therefore receives a DeviceData on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceData;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Reads the latest data points of one device.
 */
public class DeviceDataRequest extends ApiRequest<DeviceData> {

    public DeviceDataRequest(String requestBody, ICallback<DeviceData> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<DeviceData> getClassType() {
        return DeviceData.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_SINGLE_DATA_URL;
    }
}
