package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Reports the firmware version a device now runs.
 */
public class ReportOTAVersionRequest extends ApiRequest<Object> {

    public ReportOTAVersionRequest(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.MCU_MODULE_OTA_UPDATE_URL;
    }
}
