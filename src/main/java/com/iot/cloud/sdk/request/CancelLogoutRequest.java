/*
 * Wraps an argument-less ISDKCallback in the ICallback<Object> that ApiRequest needs. The
 * overrides name Object as the result class and Urls.CANCEL_USER_LOGOUT as the address.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Withdraws the user's account cancellation.
 */
public class CancelLogoutRequest extends ApiRequest<Object> {

    public CancelLogoutRequest(String requestBody, final ISDKCallback callback) {
        super(requestBody, new ICallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Whatever the server returns is parsed as Object and dropped; the caller only
                // learns that the call succeeded.
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
                // The ErrorMessage is forwarded as is.
                callback.onError(error);
            }
        });
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CANCEL_USER_LOGOUT;
    }
}
