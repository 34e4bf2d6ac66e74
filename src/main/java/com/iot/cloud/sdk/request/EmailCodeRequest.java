/*
 * Asks the server to send an email verification code. The response body is decoded only as a plain
 * Object and passed to the callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

//发送邮箱验证码
public class EmailCodeRequest extends ApiRequest<Object> {
    public EmailCodeRequest(String param, ICallback<Object> callback) {
        super(param, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/emailcode";
    }
}
