/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names Object
 * as the result class and Urls.BIND_JPUSH_REGID as the address, so success carries an untyped
 * Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Binds the push registration id and tags to the user.
 */
public class BindRegIdRequest extends ApiRequest<Object> {

    public BindRegIdRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.BIND_JPUSH_REGID;
    }
}
