/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * CloudLocationAndWeather as the result class and Urls.GET_DEVICE_W_L as the address. The caller's
 * callback therefore receives a CloudLocationAndWeather on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.CloudLocationAndWeather;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Reads the location and weather where a device is.
 */
public class DeviceWeatherLocationRequest extends ApiRequest<CloudLocationAndWeather> {

    public DeviceWeatherLocationRequest(String requestBody, ICallback<CloudLocationAndWeather> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CloudLocationAndWeather> getClassType() {
        return CloudLocationAndWeather.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_DEVICE_W_L;
    }
}
