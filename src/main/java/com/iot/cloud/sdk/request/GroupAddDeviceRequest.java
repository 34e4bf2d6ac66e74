/*
 * Adds devices to a group using ApiRequest's default flow, with no cache update and reply data
 * typed as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 给组添加设备
 */
public class GroupAddDeviceRequest extends ApiRequest<Object> {

    public GroupAddDeviceRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for the group add-device call.
        return "/group/adddevice";
    }
}
