/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * CreateMultiM2MCondJson as the result class and Urls.CREATE_MULTI_M2M_CONDITION as the address.
 * The caller's callback therefore receives a CreateMultiM2MCondJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.CreateMultiM2MCondJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Adds a condition to a rule; the answer holds its condId.
 */
public class CreateConditionRequest extends ApiRequest<CreateMultiM2MCondJson> {

    public CreateConditionRequest(String requestBody, ICallback<CreateMultiM2MCondJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<CreateMultiM2MCondJson> getClassType() {
        return CreateMultiM2MCondJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_MULTI_M2M_CONDITION;
    }
}
