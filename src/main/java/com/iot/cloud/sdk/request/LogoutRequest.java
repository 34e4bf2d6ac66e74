/*
 * Sends jsonData to the "/personuser/logout" path through ApiRequest with no typed payload. The
 * constructor wraps the ISDKCallback so the parsed Object is dropped and only onSuccess() is
 * signalled, while errors are passed through unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

public class LogoutRequest extends ApiRequest<Object> {

    public LogoutRequest(String jsonData, final ISDKCallback callback) {
        super(jsonData, new ICallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage error) {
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
        return "/personuser/logout";
    }
}
