package com.qldeprecated.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/** Stand-in for the former SDK's request that deletes a sub-device by its ids. */
public class OldDelSubDeviceREQ extends ApiRequest<Object> {

    public OldDelSubDeviceREQ(String requestBody, ICallback<Object> callback) {
        super(requestBody, callback);
    }

    @Override
    protected Class<Object> getClassType() {
        return Object.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.DEL_SUB_DEVICE;
    }
}
