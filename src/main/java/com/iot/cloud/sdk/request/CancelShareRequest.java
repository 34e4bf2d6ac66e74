/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names Object
 * as the result class and Urls.SHARE_DEVICE_CANCLE_URL as the address, so success carries an
 * untyped Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Withdraws or refuses a device share.
 */
public class CancelShareRequest extends ApiRequest<Object> {

    public CancelShareRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.SHARE_DEVICE_CANCLE_URL;
    }
}
