/*
 * Queries OTA download information for a device and delivers only its otaUpdateVersionInfo part.
 * The constructor installs its own mCallback, which unwraps that field from the parsed
 * DeviceOtaBinJson and forwards errors unchanged.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.DeviceOtaBinInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.json.DeviceOtaBinJson;
import com.iot.cloud.sdk.callback.ICallback;

public class OtaDownloadQueryRequest extends ApiRequest<DeviceOtaBinJson> {
    public OtaDownloadQueryRequest(final String param, final ICallback<DeviceOtaBinInfo> callback) {
        super(param, null);
        mCallback = new ICallback<DeviceOtaBinJson>() {

            @Override
            public void onSuccess(DeviceOtaBinJson object) {
                // Dereferences object without a check, so this expects a non-null parsed result.
                callback.onSuccess(object.otaUpdateVersionInfo);
            }

            @Override
            public void onError(ErrorMessage error) {
                callback.onError(error);
            }
        };
    }

    @Override
    protected Class<DeviceOtaBinJson> getClassType() {
        return DeviceOtaBinJson.class;
    }

    @Override
    protected String getConfigUrl() {
        return "/device/ota/download/query";
    }

}
