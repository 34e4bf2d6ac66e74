/*
 * Sends jsonData to the "/personuser/modifynickname" path through ApiRequest and hands the untyped
 * Object result straight to the caller's callback.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;

public class ModifyNicknameRequest extends ApiRequest<Object> {

    public ModifyNicknameRequest(String jsonData, ICallback<Object> callback) {
        super(jsonData, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/personuser/modifynickname";
    }
}
