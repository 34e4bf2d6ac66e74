/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names Object
 * as the result class and Urls.GET_ADD_RULE_LIST as the address, so the callback is typed only to
 * Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Adds rules of the former multi-rule engine.
 */
public class AddRuleRequest extends ApiRequest<Object> {

    public AddRuleRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.GET_ADD_RULE_LIST;
    }
}
