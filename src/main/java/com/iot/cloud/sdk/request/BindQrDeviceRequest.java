/*
 * Adapts an IBindDeviceCallback to the ICallback<BindDeviceInfo> that ApiRequest takes, exactly as
 * BindDeviceRequest does. The only difference is the address, Urls.APP_USER_BIND_DEVICE_CODE_QR;
 * the result class is still BindDeviceInfo.
 */
package com.iot.cloud.sdk.request;

import com.iot.cloud.sdk.api.ApiRequest;
import com.iot.cloud.sdk.bean.BindDeviceInfo;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.IBindDeviceCallback;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.Urls;

/**
 * Binds the device of a scanned code (its MAC) to the user.
 */
public class BindQrDeviceRequest extends ApiRequest<BindDeviceInfo> {

    public BindQrDeviceRequest(String requestBody, final IBindDeviceCallback callback) {
        super(requestBody, new ICallback<BindDeviceInfo>() {
            @Override
            public void onSuccess(BindDeviceInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ErrorMessage error) {
                // The wrapped ICallback reports only an ErrorMessage, so the second onError
                // argument is always null here.
                callback.onError(error, null);
            }
        });
    }

    @Override
    protected Class<BindDeviceInfo> getClassType() {
        return BindDeviceInfo.class;
    }

    @Override
    protected String getConfigUrl() {
        return Urls.APP_USER_BIND_DEVICE_CODE_QR;
    }
}
