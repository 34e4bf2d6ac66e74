/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * UserLogoutJson as the result class and Urls.CHECK_USER_LOGOUT as the address, so the callback
 * receives a UserLogoutJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.UserLogoutJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Asks whether the user's account is being cancelled.
 */
public class CheckLogoutRequest extends ApiRequest<UserLogoutJson> {

    public CheckLogoutRequest(String requestBody, ICallback<UserLogoutJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<UserLogoutJson> getClassType() {
        return UserLogoutJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CHECK_USER_LOGOUT;
    }
}
