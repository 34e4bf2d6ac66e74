/*
 * Resets an account password through the email reset endpoint. The response is decoded only as a
 * plain Object and passed to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

//重置密码
public class ResetPasswordRequest extends ApiRequest<Object> {
    public ResetPasswordRequest(String param, ICallback<Object> callback) {
        super(param, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/email/resetpw";
    }
}
