/*
 * Sends a request to the device trigger-rule path using ApiRequest's default flow, with reply data
 * typed as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class DeviceTriggerRuleRequest extends ApiRequest<Object> {

    public DeviceTriggerRuleRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/device/striggerrule";
    }
}
