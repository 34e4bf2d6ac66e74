/*
 * Hands ApiRequest the request body and callback unchanged, and through its two overrides names
 * Group as the result class and Urls.GROUP_CREATE as the address, so the callback receives a Group
 * on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.Group;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Creates a device group.
 */
public class AddGroupRequest extends ApiRequest<Group> {

    public AddGroupRequest(String requestBody, ICallback<Group> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Group> getClassType() {
        return Group.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GROUP_CREATE;
    }
}
