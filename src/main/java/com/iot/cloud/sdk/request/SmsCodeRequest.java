/*
 * Asks the server for an SMS verification code via ApiRequest's default flow; reply data is typed
 * as Object.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 获取手机短信验证码
 */
public class SmsCodeRequest extends ApiRequest<Object> {

    public SmsCodeRequest(String url, ICallback<Object> callback) {
        super(url, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        // Constant path for this call.
        return "/personuser/smscode";
    }
}
