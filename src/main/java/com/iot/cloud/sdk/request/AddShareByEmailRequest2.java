/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names Object
 * as the result class and Urls.SHARE_BY_EMAIL as the address, so success carries an untyped
 * Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Shares a device with a user by e-mail.
 */
public class AddShareByEmailRequest2 extends ApiRequest<Object> {

    public AddShareByEmailRequest2(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.SHARE_BY_EMAIL;
    }
}
