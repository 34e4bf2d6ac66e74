/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * AddSubDeviceJson as the result class and Urls.CREATE_SUB_DEVICE as the address. The caller's
 * callback therefore receives an AddSubDeviceJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.AddSubDeviceJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Creates a sub-device under a gateway; the answer holds its subsetId.
 */
public class AddSubDeviceRequest extends ApiRequest<AddSubDeviceJson> {

    public AddSubDeviceRequest(String requestBody, ICallback<AddSubDeviceJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<AddSubDeviceJson> getClassType() {
        return AddSubDeviceJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CREATE_SUB_DEVICE;
    }
}
