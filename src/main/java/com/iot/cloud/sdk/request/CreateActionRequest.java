/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * CreateMultiM2MActionJson as the result class and Urls.CREATE_MULTI_M2M_ACTION as the address.
 * The caller's callback therefore receives a CreateMultiM2MActionJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MActionJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Adds an action to a rule; the answer holds its actionId.
 */
public class CreateActionRequest extends ApiRequest<CreateMultiM2MActionJson> {

    public CreateActionRequest(String requestBody, ICallback<CreateMultiM2MActionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateMultiM2MActionJson> getClassType() {
        return CreateMultiM2MActionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_MULTI_M2M_ACTION;
    }
}
