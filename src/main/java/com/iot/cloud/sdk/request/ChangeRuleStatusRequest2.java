/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names Object
 * as the result class and Urls.CHANGE_MULTI_M2M_RULE_STATUS as the address, so success carries an
 * untyped Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Switches rules on or off.
 */
public class ChangeRuleStatusRequest2 extends ApiRequest<Object> {

    public ChangeRuleStatusRequest2(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CHANGE_MULTI_M2M_RULE_STATUS;
    }
}
