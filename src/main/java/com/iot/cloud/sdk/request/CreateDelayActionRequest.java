/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * CreateDelayActionJson as the result class and Urls.CREATE_MULTI_M2M_DELAY_ACTION as the address.
 * The caller's callback therefore receives a CreateDelayActionJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateDelayActionJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Adds a delayed action to a rule; the answer holds its actionId.
 */
public class CreateDelayActionRequest extends ApiRequest<CreateDelayActionJson> {

    public CreateDelayActionRequest(String requestBody, ICallback<CreateDelayActionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateDelayActionJson> getClassType() {
        return CreateDelayActionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_MULTI_M2M_DELAY_ACTION;
    }
}
