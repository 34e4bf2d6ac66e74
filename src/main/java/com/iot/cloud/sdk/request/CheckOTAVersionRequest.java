/*
 * Hands ApiRequest the request body and callback unchanged, and through its overrides names
 * OTAVersionJson as the result class and Urls.CHECK_OTA_VERSION as the address, so the callback
 * receives an OTAVersionJson on success.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.json.OTAVersionJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Asks for the firmware update a device may take.
 */
public class CheckOTAVersionRequest extends ApiRequest<OTAVersionJson> {

    public CheckOTAVersionRequest(String requestBody, ICallback<OTAVersionJson> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<OTAVersionJson> getClassType() {
        return OTAVersionJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.CHECK_OTA_VERSION;
    }
}
