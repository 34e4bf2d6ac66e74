/*
 * Sets a new password after a forgotten one via ApiRequest's default flow; unlike
 * ModifyPasswordRequest, nothing is saved here.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 忘记密码之重置密码
 */
public class ResetPasswordRequest2 extends ApiRequest<Object> {

    public ResetPasswordRequest2(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/personuser/resetpw";
    }
}
